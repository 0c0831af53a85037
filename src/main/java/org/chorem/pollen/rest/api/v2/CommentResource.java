package org.chorem.pollen.rest.api.v2;

import org.chorem.pollen.rest.api.v2.api.CommentApi;

public class CommentResource implements CommentApi {
}
