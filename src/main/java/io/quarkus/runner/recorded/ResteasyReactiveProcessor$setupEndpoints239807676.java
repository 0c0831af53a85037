/*
 * Fills the shared startup context with objects from a ResteasyReactiveRecorder, each under its
 * own string key. deploy names the current step in the context and then calls deploy_0, which
 * makes 188 recorder calls in a fixed order, 23 to factory and 165 to invoker. For each endpoint
 * class it stores one factory, built from the class name and the bean container read back from the
 * context. The invokers for that class's methods follow, each built from a single name string. The
 * container must already sit in the context under "proxykey118" before deploy runs, and each
 * stored value can be reached only through its key.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * A StartupTask with no fields, so it keeps nothing between runs. The StartupContext passed to
 * deploy is the only state it reads or writes, and every result it produces ends up in that
 * context, not in this object.
 */
public class ResteasyReactiveProcessor$setupEndpoints239807676 implements StartupTask {
    
    /**
     * Entry point called through the StartupTask interface. It does the step naming and then the
     * real work in deploy_0, so callers that go through deploy always get the step name set first.
     */
    @Override
    public void deploy(StartupContext context) {
        // The step name is set before any recorder call. Any exception thrown during deploy_0 is
        // therefore raised while the context carries this name. A direct call to deploy_0 skips
        // this line and leaves whatever name the context held before.
        context.setCurrentBuildStepName("ResteasyReactiveProcessor.setupEndpoints");
                
        // The argument array comes from $quarkus$createArray, so it is a new zero-length array on
        // every run. No entry of it is read below, and all the inputs deploy_0 needs come from the
        // context instead.
        deploy_0(context, $quarkus$createArray());
    }
    
    /**
     * Runs the registrations strictly one after another, with each putValue finishing before the
     * next recorder call starts. If any call throws, the method stops at that line. Keys stored
     * before the failure stay in the context, and none of the later ones are written, so a failed
     * run leaves a partial set of keys behind.
     */
    public void deploy_0(StartupContext context, Object[] args) {
        // One recorder serves all 188 calls in this method. It is a local, so nothing keeps it
        // after deploy_0 returns, and a second run makes a new one. Only the values handed back by
        // factory and invoker are kept, through the context.
        ResteasyReactiveRecorder recorder = new ResteasyReactiveRecorder();
        // The bean container is not created here; it is read from the shared context under
        // "proxykey118", so something must have stored it before this task runs. If the stored
        // value is of another type, the cast below throws a ClassCastException and this task
        // stops. A null passes the cast unchanged and is handed to factory as null.
        // PollenConverterProvider gets a factory and nothing else. Unlike every class that
        // follows, no invoker entries are stored after it.
        context.putValue("proxykey132" , recorder.factory("org.chorem.pollen.rest.api.converter.PollenConverterProvider", (BeanContainer) context.getValue("proxykey118")));
        // The same key is read again for every factory call.
        // Nothing in this method writes "proxykey118", so each of these reads returns the same
        // stored value, and every factory here gets the same container.
        context.putValue("proxykey133" , recorder.factory("org.chorem.pollen.rest.api.v1.VoteCountingApi", (BeanContainer) context.getValue("proxykey118")));
        // The first invoker for VoteCountingApi, whose factory was stored just above under
        // "proxykey133". No value is written under "proxykey134" anywhere in this method, so the
        // keys run 133, 135, 136. Each key is matched only as a string, so this gap changes
        // nothing about the other keys or values.
        context.putValue("proxykey135" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoteCountingApi$quarkusrestinvoker$getGroupResult_66143557bca7a33dd241ea194a1dc98d883e0454"));
        // The second and last VoteCountingApi invoker. The hex tail after the underscore is part
        // of the name string and is passed through exactly as written. Editing it changes which
        // name the recorder receives, while the key stays the same.
        context.putValue("proxykey136" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoteCountingApi$quarkusrestinvoker$getMainResult_83ea3fd5449e99930f5db65272a60ecd076d8816"));
        // Starts the PollenResourceApi group: one factory under "proxykey137", then seven invokers
        // under keys 138 through 144. Like every factory call here, it names its class only by a
        // string. The compiler does not check that string, so renaming or moving the class without
        // editing it only fails when this line runs.
        context.putValue("proxykey137" , recorder.factory("org.chorem.pollen.rest.api.v1.PollenResourceApi", (BeanContainer) context.getValue("proxykey118")));
        // createResource here and createResource64 on the next line are separate name strings.
        // Each gets its own invoker and its own key, 138 and 139. createResource also appears
        // under PollenUserApi at "proxykey290", but the class prefix differs, so the strings
        // differ too.
        context.putValue("proxykey138" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$createResource_7436afd31d587fb30590963be426739d1fb5f724"));
        context.putValue("proxykey139" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$createResource64_0e3ad7b2253d1d233c6c25b98d7e9fd4b4fc2f9b"));
        context.putValue("proxykey140" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$getDownloadResource_c7614996d000d9b0d97bb4d2435afdd9cceb6be8"));
        context.putValue("proxykey141" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$getMetaResource_7b345a6fb7bd84b3c8e9520df6ac6e9ae9178bff"));
        context.putValue("proxykey142" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$getPreviewResource_652f86b951c548eabd709648ebdda98be86a9d2f"));
        context.putValue("proxykey143" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$getResource_449fce66d0e49c5a9a6abe9c1d07b9dfd7de747e"));
        context.putValue("proxykey144" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$deleteResource_a66cb6f78c86f246693bc6d334f2b7c32a6d20e6"));
        // The factory names org.chorem.pollen.rest.api.v2.AuthResource, while the two invokers
        // after it name org.chorem.pollen.rest.api.v2.api.AuthApi. Nothing in this method links
        // the two names, so they go together only by their order and their adjacent keys, 145 to
        // 147.
        context.putValue("proxykey145" , recorder.factory("org.chorem.pollen.rest.api.v2.AuthResource", (BeanContainer) context.getValue("proxykey118")));
        // A v2 login invoker. The v1 login at "proxykey150" starts with a different class name, so
        // the two strings are different and are stored under different keys. Neither entry
        // overwrites the other.
        context.putValue("proxykey146" , recorder.invoker("org.chorem.pollen.rest.api.v2.api.AuthApi$quarkusrestinvoker$login_1c305d9cb5220c1b7d84d23da90fcdd7db5fb418"));
        context.putValue("proxykey147" , recorder.invoker("org.chorem.pollen.rest.api.v2.api.AuthApi$quarkusrestinvoker$logout_0c391b3458f105b07c2de28a8444639f8a249526"));
        // Starts the v1 AuthApi group: one factory under "proxykey148", then 16 invokers under
        // keys 149 through 164. This is a different class string from the v2 AuthResource factory
        // three lines up, so it gets its own factory value.
        context.putValue("proxykey148" , recorder.factory("org.chorem.pollen.rest.api.v1.AuthApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey149" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$addLoginProvider_d7a5a38718fa48d841f75526c9d8595288ffb2c2"));
        context.putValue("proxykey150" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$login_85bfe98d1a235bffb1d923e0649949e64e0f7038"));
        // login2Post here and login2Put at "proxykey162" are two distinct name strings. Each
        // becomes its own invoker, and the same split runs through this file for every Post/Put
        // pair, for example resendValidation at keys 154 and 163 and saveLoginProvider at 155 and
        // 164.
        context.putValue("proxykey151" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$login2Post_b3bf5cc1a06981298a05742b87e02e2fb06cd67b"));
        context.putValue("proxykey152" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$loginProvider_75290ac0dc9c0ea39a61ce13a744a03c45c270e3"));
        context.putValue("proxykey153" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$lostPassword_b4e7c467f70cc50b14f6ca040f725f56280b283a"));
        context.putValue("proxykey154" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$resendValidationPost_9dbf97f6afc4431f7096244bd8221f3610804e3d"));
        context.putValue("proxykey155" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$saveLoginProviderPost_d0f5b5af1160b34d31e26a7b36edfb453bd43bd9"));
        context.putValue("proxykey156" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$getActiveLoginProviders_bc445b6fb878865c34b8c6f55a77985b17405778"));
        context.putValue("proxykey157" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$getAllLoginProviders_99b62dc1baa614446950426377d1e1b239ce8bf8"));
        context.putValue("proxykey158" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$getAvailableLoginProviders_0773d340016ffd6895133110091c4c6c5b216652"));
        context.putValue("proxykey159" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$getLoginProviderUrl_cbf9f9f79560680826607ac3c61186dac99e217a"));
        context.putValue("proxykey160" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$deleteLoginProvider_1f9725df8a507ec1175302ccf31e5c1c7db21b71"));
        context.putValue("proxykey161" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$logout_385541dd9e8c76a536cc8acaa62c5cb730e7895a"));
        context.putValue("proxykey162" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$login2Put_60726b5a897b355d6624c3599b1899663c5652ef"));
        context.putValue("proxykey163" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$resendValidationPut_f127c9d3da2b6c869e9675e4ef9de1364dc5f04c"));
        context.putValue("proxykey164" , recorder.invoker("org.chorem.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$saveLoginProviderPut_12cdd229080c37a463f71e19e667f1b331e8f3b6"));
        // Starts the FavoriteListApi group: one factory under "proxykey165", then 24 invokers
        // under keys 166 through 189. Only the PollenUserApi group further down has more invokers.
        context.putValue("proxykey165" , recorder.factory("org.chorem.pollen.rest.api.v1.FavoriteListApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey166" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$addChildList_a5630d48f1e6d25640ac9272d07837fd01daa82f"));
        context.putValue("proxykey167" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$addMember_dbd69ea8ede95859d93eb24f257d711a3995ec03"));
        context.putValue("proxykey168" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$createFavoriteList_847d51850030ed7a7df2946ba28971a10052413a"));
        context.putValue("proxykey169" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$editChildListPost_1204580a8e68cf127122452e2ad59e84c302064e"));
        context.putValue("proxykey170" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$editFavoriteListPost_2ba178c23d6c6cf2ce8cecd5cf76e96877d13bdd"));
        context.putValue("proxykey171" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$editMemberPost_de6742d818b1dc7f99529c3008a58785916dcbb8"));
        // Three import invokers are stored one after another, under keys 172, 173 and 174. They
        // differ only in the method part of the name string.
        context.putValue("proxykey172" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$importFavoriteListMembersFromCsv_d72bc361811c8930786f8280c0169526561648c1"));
        context.putValue("proxykey173" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$importFavoriteListMembersFromLdap_700336999cad64255a85f22148d04a0ebb5e8566"));
        context.putValue("proxykey174" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$importFavoriteListMembersFromVoterList_d3f640fa8a341b4ba3c03cfaa8d266484883d670"));
        context.putValue("proxykey175" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$importFavoriteLists_91c43046e5f20f4f7b7db7c6e7127fa4e960ba56"));
        // exportFavoriteLists also appears under VoterListApi at "proxykey223". The two strings
        // start with different class names and end with different hex tails, so each gets its own
        // invoker and key.
        context.putValue("proxykey176" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$exportFavoriteLists_97a866f08a6732aab9ea46251f957aea7593f143"));
        context.putValue("proxykey177" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getAllChildren_3a4e6a708e63115bf3024c2f1edfc9d4fcf6367b"));
        context.putValue("proxykey178" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getChildList_90bd6db58e582afb126263d1d6d1fd9c61461e3c"));
        context.putValue("proxykey179" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getChildrenLists_7a15514cd60904e203113b5b1894e42d777194f8"));
        context.putValue("proxykey180" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getFavoriteList_08fe3084b47e8a42f57e9566c144337387c9d685"));
        context.putValue("proxykey181" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getFavoriteLists_62f7a5b465771ab5236b9fdbf82133fae9f14a42"));
        context.putValue("proxykey182" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getMember_cfb9f46b8566f41a719f7392de1aa26b1d5bd64a"));
        context.putValue("proxykey183" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getMembers_87cf79358eff7fa5f798c9cf66d0f858939eb6ab"));
        context.putValue("proxykey184" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$deleteFavoriteList_4c8973cb26fcf647df9ba3e3054ee5fb0c9960e5"));
        context.putValue("proxykey185" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$removeChildList_06e32460f85acd7786260945502f2b7b02038cb7"));
        context.putValue("proxykey186" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$removeMember_7a64b99ba15100282e8ecb03f0a08ff512948937"));
        context.putValue("proxykey187" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$editChildListPut_66e51303a4cdf1214f361d23d44d4cb773efa9fb"));
        context.putValue("proxykey188" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$editFavoriteListPut_4de9c5fd2b80e33dd487685dd3f98e6a9582a2b3"));
        context.putValue("proxykey189" , recorder.invoker("org.chorem.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$editMemberPut_7855e8154cee25901b12788ce2910c91e5f551b4"));
        // VoteCountingTypeApi gets one factory under "proxykey190" and two invokers under keys 191
        // and 192.
        context.putValue("proxykey190" , recorder.factory("org.chorem.pollen.rest.api.v1.VoteCountingTypeApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey191" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoteCountingTypeApi$quarkusrestinvoker$getVoteCountingType_351d92b0e5f34988ae024244933560e5b12f03e5"));
        context.putValue("proxykey192" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoteCountingTypeApi$quarkusrestinvoker$getVoteCountingTypes_7249bb7780065fdd53da5d95d833eed8245eae9f"));
        // GtuApi gets one factory under "proxykey193" and five invokers under keys 194 through
        // 198. validateGtuPost and validateGtuPut are split across keys 194 and 198, with the
        // three read-named invokers between them.
        context.putValue("proxykey193" , recorder.factory("org.chorem.pollen.rest.api.v1.GtuApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey194" , recorder.invoker("org.chorem.pollen.rest.api.v1.GtuApi$quarkusrestinvoker$validateGtuPost_71cf68f608c775f648357e12ad3463a5a5901336"));
        context.putValue("proxykey195" , recorder.invoker("org.chorem.pollen.rest.api.v1.GtuApi$quarkusrestinvoker$getGtu_565569a853b1160d901df56d9278b6867791a29b"));
        context.putValue("proxykey196" , recorder.invoker("org.chorem.pollen.rest.api.v1.GtuApi$quarkusrestinvoker$getGtus_e4f203901d7a22b44ee0161ad3e9417e09434509"));
        context.putValue("proxykey197" , recorder.invoker("org.chorem.pollen.rest.api.v1.GtuApi$quarkusrestinvoker$isGtu_c51d9a6fef3d548ff598237d8da15cd654185b1c"));
        context.putValue("proxykey198" , recorder.invoker("org.chorem.pollen.rest.api.v1.GtuApi$quarkusrestinvoker$validateGtuPut_3b6e1827e211184d9efc88116c53f32971058d56"));
        // Starts the v1 PollApi group: one factory under "proxykey199", then 14 invokers under
        // keys 200 through 213. editPoll is split into Post at key 203 and Put at key 212.
        context.putValue("proxykey199" , recorder.factory("org.chorem.pollen.rest.api.v1.PollApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey200" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$addChoice_550bf46fb827295a9556d919e79c663962384e8e"));
        context.putValue("proxykey201" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$clonePoll_965d8f134db6665674548cad7b31e2cf059dfc0f"));
        context.putValue("proxykey202" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$createPoll_4e33a166502b500e6a70e64c6dede3c69e312a14"));
        context.putValue("proxykey203" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$editPollPost_e0be24bb48d56d36bd82c8db52506a54a962be6a"));
        context.putValue("proxykey204" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$exportPoll_568d1680cf53c9a02a3777436a18c07b1309887c"));
        context.putValue("proxykey205" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$getFeedForPoll_4dc6159278dfc9dfb6bd80a37b9d005e268a567b"));
        context.putValue("proxykey206" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$getInvalidEmails_c0fbd3fca72a4a9d921b8f62b6f4152098999320"));
        context.putValue("proxykey207" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$getPoll_bbaab3ee5081fffc47d309d406b19985edffd08e"));
        context.putValue("proxykey208" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$getPolls_c286f1903c6fc791182be6d5d2c5b319e39a07d0"));
        context.putValue("proxykey209" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$deletePoll_0bbce6d0678b1df84645399d503de06400d6758d"));
        context.putValue("proxykey210" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$assignPoll_18000a06e92ecbba3e00d5324f96ac46f60529ec"));
        context.putValue("proxykey211" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$closePoll_2aaffc778dec6f2a9a0dfe65737b32d36ddf51de"));
        context.putValue("proxykey212" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$editPollPut_6d9f6e8bae628a2319a3a81bd38edb77eccf7bf0"));
        context.putValue("proxykey213" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollApi$quarkusrestinvoker$reopenPoll_9da514eb382cb22965f942acc91f45fc5a8f3853"));
        // The factory names org.chorem.pollen.rest.api.v2.CommentResource, and the four invokers
        // after it, keys 215 to 218, name org.chorem.pollen.rest.api.v2.api.CommentApi. That is a
        // different string from the v1 CommentApi factory at "proxykey238", so the two comment
        // groups never share a value.
        context.putValue("proxykey214" , recorder.factory("org.chorem.pollen.rest.api.v2.CommentResource", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey215" , recorder.invoker("org.chorem.pollen.rest.api.v2.api.CommentApi$quarkusrestinvoker$createPollComment_f302fe7ad38a87e1739521f0728c0b9831860ec1"));
        context.putValue("proxykey216" , recorder.invoker("org.chorem.pollen.rest.api.v2.api.CommentApi$quarkusrestinvoker$getPollComments_90c6ad6af67d1aa90f72e059cfb82c7016a3b4dc"));
        context.putValue("proxykey217" , recorder.invoker("org.chorem.pollen.rest.api.v2.api.CommentApi$quarkusrestinvoker$deletePollComment_44908694232f27ce6d9e58477d9028c8bd5fd714"));
        context.putValue("proxykey218" , recorder.invoker("org.chorem.pollen.rest.api.v2.api.CommentApi$quarkusrestinvoker$updatePollComment_32934c4ed43bf69389129d74c12b43c3ee00145e"));
        // Starts the VoterListApi group: one factory under "proxykey219", then 18 invokers under
        // keys 220 through 237.
        context.putValue("proxykey219" , recorder.factory("org.chorem.pollen.rest.api.v1.VoterListApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey220" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$addMember_355eb4ac9c34bc4f2ec95efbcaa63964ad277c8e"));
        context.putValue("proxykey221" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$editMemberPost_9e47c13d0295c287baab392269a4e3fa66fdcc6d"));
        context.putValue("proxykey222" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$editVoterListPost_f61776353744e1e87ae12fe1dca2764426fd4b63"));
        context.putValue("proxykey223" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$exportFavoriteLists_8108a57d7947b1eb2f233bebea9994e072ac9933"));
        context.putValue("proxykey224" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$getMember_26b814d03195c94488ac55aca2bbb9454b6bef2f"));
        // This getMembers and the one on the next line have the same method part but different hex
        // tails. They are two distinct strings, so two invokers are stored, under keys 225 and
        // 226. Dropping one line would leave only the other entry.
        context.putValue("proxykey225" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$getMembers_53a4b14e32b603d6b02059063865b2b1c6a8559e"));
        context.putValue("proxykey226" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$getMembers_4bdb195ffc7353efb6ea2972e472d1c76a1c22c2"));
        context.putValue("proxykey227" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$getVoterList_b240654e2bd518d1f198a30d00f218ad795c30e4"));
        context.putValue("proxykey228" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$getVoterLists_9716ffe0ce1ce16555844778cea5c22f55eb8b9b"));
        context.putValue("proxykey229" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$resendInvitationMember_6a2ed30f324f466ab7de7e3445dae888b7074a92"));
        context.putValue("proxykey230" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$resendInvitationVoterList_d4d04eca057fa6a425edb4a998f13010512a9982"));
        context.putValue("proxykey231" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$sendInvitationMember_9e76d5df38fc382681a4d7c5535032e8d74b12ea"));
        context.putValue("proxykey232" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$sendInvitationVoterList_fae1556d2b3b4cb1d606fb1aaeb3952c9bb4ef5f"));
        context.putValue("proxykey233" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$deleteMember_634c514eb1548417557789bbbf696e3c1b554c54"));
        context.putValue("proxykey234" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$deleteVoterList_483bbdd9bafd6cb31568057e1e3dddb5cc7eda56"));
        context.putValue("proxykey235" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$editMemberPut_77dc50f38e4903d308ca513da601bbd55aa3a895"));
        context.putValue("proxykey236" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$editVoterListPut_36961cf130ec52569be30da60a74afe4f0167679"));
        context.putValue("proxykey237" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$saveVoters_28ede3fb594e43244e475195f1a209fd84818349"));
        // Starts the v1 CommentApi group: one factory under "proxykey238", then 18 invokers under
        // keys 239 through 256. The report-related names here, such as addReport and saveReport,
        // carry this class's prefix. That keeps them separate from the ReportApi entries at the
        // end.
        context.putValue("proxykey238" , recorder.factory("org.chorem.pollen.rest.api.v1.CommentApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey239" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$addComment_472e09fab1c57b6aa397827c8aa42acd1102d5ce"));
        context.putValue("proxykey240" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$addQuestionComment_44b54d6b0484f982c93ea84e9a294546f2c5d51d"));
        context.putValue("proxykey241" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$addQuestionReport_4821c684c9a0cce13b04d1b3d13d1e242475edff"));
        context.putValue("proxykey242" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$addReport_985a8b6bab3343454fa2659e76c04547babd45f8"));
        context.putValue("proxykey243" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$editCommentPost_53d6982e4f52d16104be9e114f412deb8dee578b"));
        context.putValue("proxykey244" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$editQuestionCommentPost_9786b8855063400682bb1b31b711f078ca49716b"));
        context.putValue("proxykey245" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$saveQuestionReport_8189a1a7f9ea7e302dda01f8ca1230257180bb32"));
        context.putValue("proxykey246" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$saveReport_baa0cfc50eec29bc69937fafec8b4eacf9dc5df7"));
        context.putValue("proxykey247" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$getComment_12de28c974ce12267b66736726899805cf1c9c7f"));
        context.putValue("proxykey248" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$getComments_2ff1c1305997dd5abc42d3224509985f665520c2"));
        context.putValue("proxykey249" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$getQuestionComment_85467f31959be47c080488ce129f2a74608263ea"));
        context.putValue("proxykey250" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$getQuestionComments_b8a2cefc9058fe9c1435da3a0cd08b813c9f052a"));
        context.putValue("proxykey251" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$getQuestionReports_d8b84cddf08444f9be12cce5d5d861da47fcf35c"));
        context.putValue("proxykey252" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$getReports_003e8ea81a3d5e31b8f164996d891d52a7a1fc01"));
        context.putValue("proxykey253" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$deleteComment_b6fb47ee660ea419cb8f24b657997cce19c0ef15"));
        context.putValue("proxykey254" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$deleteQuestionComment_568473980a1252bcd9af882ea123899bc41db733"));
        context.putValue("proxykey255" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$editCommentPut_64fc98b9f26398b358086507b77526f07b79c7af"));
        context.putValue("proxykey256" , recorder.invoker("org.chorem.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$editQuestionCommentPut_ff13e050a1ac13dc08723cc8f8173aa0092465ba"));
        // HealthResource gets one factory and one invoker, status, named on
        // org.chorem.pollen.rest.api.v2.api.HealthApi. The v1 HealthApi factory and its getStatus
        // invoker at keys 274 and 275 are separate entries.
        context.putValue("proxykey257" , recorder.factory("org.chorem.pollen.rest.api.v2.HealthResource", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey258" , recorder.invoker("org.chorem.pollen.rest.api.v2.api.HealthApi$quarkusrestinvoker$status_90e2ca6a532ebb8154f278c615dd0aa490222faf"));
        // UserResource gets one factory and two invokers named on v2.api.UserApi, under keys 260
        // and 261. The getConnectedUser and getUser names also appear under PollenUserApi, at keys
        // 296 and 297, with different strings.
        context.putValue("proxykey259" , recorder.factory("org.chorem.pollen.rest.api.v2.UserResource", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey260" , recorder.invoker("org.chorem.pollen.rest.api.v2.api.UserApi$quarkusrestinvoker$getConnectedUser_12d22b4e4012b93d97fed95e1d67edda6d7dce56"));
        context.putValue("proxykey261" , recorder.invoker("org.chorem.pollen.rest.api.v2.api.UserApi$quarkusrestinvoker$getUser_4bde05e3735ce3b94d55ad52cae6490040da8506"));
        // TransverseApi gets one factory under "proxykey262" and a single invoker,
        // getConfiguration, under key 263.
        context.putValue("proxykey262" , recorder.factory("org.chorem.pollen.rest.api.v1.TransverseApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey263" , recorder.invoker("org.chorem.pollen.rest.api.v1.TransverseApi$quarkusrestinvoker$getConfiguration_ebafcf9865c39cdedfc81ed36529ce890cc015d5"));
        // ResourceResource gets one factory under "proxykey264" and one invoker named on
        // v2.api.ResourceApi, under key 265. This follows the same v2 pattern as the other
        // Resource classes, where the factory class and the invoker class names differ.
        context.putValue("proxykey264" , recorder.factory("org.chorem.pollen.rest.api.v2.ResourceResource", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey265" , recorder.invoker("org.chorem.pollen.rest.api.v2.api.ResourceApi$quarkusrestinvoker$getPreview_32ab83bafd5c59131856b950c5f6f77ad45164a5"));
        // FeedbackApi gets one factory under "proxykey266" and one invoker under key 267.
        context.putValue("proxykey266" , recorder.factory("org.chorem.pollen.rest.api.v1.FeedbackApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey267" , recorder.invoker("org.chorem.pollen.rest.api.v1.FeedbackApi$quarkusrestinvoker$addFeedBack_2090bb1eadceeb8878fdf745b5bf7340925686b4"));
        // ChoiceApi gets one factory under "proxykey268" and five invokers under keys 269 through
        // 273. editChoicePost comes first and editChoicePut comes last.
        context.putValue("proxykey268" , recorder.factory("org.chorem.pollen.rest.api.v1.ChoiceApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey269" , recorder.invoker("org.chorem.pollen.rest.api.v1.ChoiceApi$quarkusrestinvoker$editChoicePost_841d1d6553d7751ab97f47d77e5c03bf52700369"));
        context.putValue("proxykey270" , recorder.invoker("org.chorem.pollen.rest.api.v1.ChoiceApi$quarkusrestinvoker$getChoice_f3620b7e5b65f5b0a51ddb7ee80d1a2725c91829"));
        context.putValue("proxykey271" , recorder.invoker("org.chorem.pollen.rest.api.v1.ChoiceApi$quarkusrestinvoker$getChoices_2ca3cfea17ff79e70b05c99d734d535552ad7c85"));
        context.putValue("proxykey272" , recorder.invoker("org.chorem.pollen.rest.api.v1.ChoiceApi$quarkusrestinvoker$deleteChoice_15f4229ca277e1c3e00eb9e90f01a1f3b35c69bc"));
        context.putValue("proxykey273" , recorder.invoker("org.chorem.pollen.rest.api.v1.ChoiceApi$quarkusrestinvoker$editChoicePut_9539726b62b62a8800f7ddfd8e9b65a64412f8f7"));
        context.putValue("proxykey274" , recorder.factory("org.chorem.pollen.rest.api.v1.HealthApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey275" , recorder.invoker("org.chorem.pollen.rest.api.v1.HealthApi$quarkusrestinvoker$getStatus_3c5017e04ffca61c554830a9fc7b83c31ac675b7"));
        // PollResource gets one factory and one invoker, getPolls, named on v2.api.PollApi. The v1
        // PollApi getPolls at "proxykey208" is a different string, so both are stored.
        context.putValue("proxykey276" , recorder.factory("org.chorem.pollen.rest.api.v2.PollResource", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey277" , recorder.invoker("org.chorem.pollen.rest.api.v2.api.PollApi$quarkusrestinvoker$getPolls_698f2d254c62430968fc728fc7df788cd85ba829"));
        // VoteApi gets one factory under "proxykey278" and six invokers under keys 279 through
        // 284.
        context.putValue("proxykey278" , recorder.factory("org.chorem.pollen.rest.api.v1.VoteApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey279" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoteApi$quarkusrestinvoker$addVote_2a7ca5fda38c3818b3ac0f830f37db7a96557e32"));
        context.putValue("proxykey280" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoteApi$quarkusrestinvoker$editVotePost_35ef6d8d8ce32f29a2b71c9d23b3acbd4208e080"));
        context.putValue("proxykey281" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoteApi$quarkusrestinvoker$getVote_9f6ff06d9da53947a8da131d7ab356ece29533a8"));
        context.putValue("proxykey282" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoteApi$quarkusrestinvoker$getVotes_8bb83ebf87eceaf48b3f950f9a17d5da86000ddb"));
        context.putValue("proxykey283" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoteApi$quarkusrestinvoker$deleteVote_2ef17d785b1329977069d120bd2d89163962d589"));
        context.putValue("proxykey284" , recorder.invoker("org.chorem.pollen.rest.api.v1.VoteApi$quarkusrestinvoker$editVotePut_916eb3c0549e9c4194a4e6c7cce65306c6e0e4da"));
        // Starts the PollenUserApi group: one factory under "proxykey285", then 25 invokers under
        // keys 286 through 310. This is the largest group in the method.
        context.putValue("proxykey285" , recorder.factory("org.chorem.pollen.rest.api.v1.PollenUserApi", (BeanContainer) context.getValue("proxykey118")));
        // Six method names in this group appear twice, each time with a different hex tail:
        // addEmailAddress, saveEmailAddress, deleteUserAvatar, removeEmailAddress,
        // setDefaultEmailAddress and validateUserEmail. Each copy gets its own key, for example
        // 286 and 287 here.
        context.putValue("proxykey286" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$addEmailAddress_5e2172c212147c1b1f108c28eaa9f476c3c4cd50"));
        context.putValue("proxykey287" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$addEmailAddress_55c2f9a3d8fc9ec44366e0dcac047ff348087256"));
        context.putValue("proxykey288" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$addUserCredential_c2f41b023c7ae790a764c17b410a2af3c1078af0"));
        context.putValue("proxykey289" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$changePasswordPost_00ee3eb3192c95e65fb6ba7c9063d4e5a85dfd06"));
        context.putValue("proxykey290" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$createResource_baedcba841f14c058c651f9588876de9eadeee27"));
        context.putValue("proxykey291" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$createUser_92708a1fe48392fc6c1dcef23e98a324321c3b66"));
        context.putValue("proxykey292" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$editUser_5ede6a8943d9cb9bdae01efcf7a81ea3f4ece02d"));
        context.putValue("proxykey293" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$saveEmailAddress_492d3a313547bc3d2fb057339c2abce7f4460b86"));
        context.putValue("proxykey294" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$saveEmailAddress_0dfded97bc0f152815e9df6c0bf3c5daaa5c9c57"));
        context.putValue("proxykey295" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$setAvatar_7381a5b84d60b48f973aaa2aaba9c76e19183d21"));
        context.putValue("proxykey296" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$getConnectedUser_23f2ca88b23c3f3f64c3286c09dce1ae37d6d3bf"));
        context.putValue("proxykey297" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$getUser_b96235efcf17738aad4f329dc36a37fd23e80cac"));
        context.putValue("proxykey298" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$getUserAvatar_aeeedf4828d162a486b52ceca198da934b60f692"));
        context.putValue("proxykey299" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$getUsers_592cd3c7eb2465b9f53c18b42c8822752fe4bf6e"));
        context.putValue("proxykey300" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$deleteUser_42a5e9fda64332678c307c36a6c9d2901ee665c0"));
        context.putValue("proxykey301" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$deleteUserAvatar_ea13bd334a3323bcf83ce8f395f1bc3ca7844f2a"));
        context.putValue("proxykey302" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$deleteUserAvatar_d6d98477ba81441d675c118b948f64ecbbb7b338"));
        context.putValue("proxykey303" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$deleteUserCredential_e3f1bbf7d3b6b63ea27a66e77dd9a88b0b3de395"));
        context.putValue("proxykey304" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$removeEmailAddress_4823f64331ff5c963046f78da8082ad6ff93101c"));
        context.putValue("proxykey305" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$removeEmailAddress_22e103c68ee7144bdd12d7a7c9a070fec5e596b2"));
        context.putValue("proxykey306" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$changePasswordPut_8f108f140e395c01a669630c86f39c6dec1ab9b6"));
        context.putValue("proxykey307" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$setDefaultEmailAddress_1c4620d2c54e54668d67d093a6e62de468ccce54"));
        context.putValue("proxykey308" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$setDefaultEmailAddress_3b78a2b76952bb51b410d907a31734459420ac0e"));
        context.putValue("proxykey309" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$validateUserEmail_1ff62523cac0d971d1daf8b43b3fe83813da3c69"));
        context.putValue("proxykey310" , recorder.invoker("org.chorem.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$validateUserEmail_b5f3d6f026c71c4b7a1004a43bb6098e29e239d1"));
        // ReportApi gets one factory under "proxykey311" and nine invokers under keys 312 through
        // 320. addReport, saveReport and getReports each appear three times with different tails,
        // so all nine names are distinct strings and are stored separately.
        context.putValue("proxykey311" , recorder.factory("org.chorem.pollen.rest.api.v1.ReportApi", (BeanContainer) context.getValue("proxykey118")));
        context.putValue("proxykey312" , recorder.invoker("org.chorem.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$addReport_dd2f2677cff1819ce28bf5ee685475e789b1c065"));
        context.putValue("proxykey313" , recorder.invoker("org.chorem.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$addReport_a1a1b494a08c8420a4f7d558673807c028572343"));
        context.putValue("proxykey314" , recorder.invoker("org.chorem.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$addReport_24c063719212d514aa06f676d3e90526fdea2f0a"));
        context.putValue("proxykey315" , recorder.invoker("org.chorem.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$saveReport_dcab3283abb676c6b879149d92dd65f67adb8263"));
        context.putValue("proxykey316" , recorder.invoker("org.chorem.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$saveReport_7c9baf131f6fa9d23f325cd4ea174774fc7b4228"));
        context.putValue("proxykey317" , recorder.invoker("org.chorem.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$saveReport_38242bb9f2ef5390e16e7d1603170856d58639b1"));
        context.putValue("proxykey318" , recorder.invoker("org.chorem.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$getReports_8e74bc9709d4a06269f1c2f3865d95fa006b2bbc"));
        context.putValue("proxykey319" , recorder.invoker("org.chorem.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$getReports_5581d5e15a76a77cde19046af9618b65c33d4082"));
        // The last write. After a run that reaches this point, the context holds 188 values from
        // this task, under "proxykey132" through "proxykey320" with "proxykey134" absent.
        context.putValue("proxykey320" , recorder.invoker("org.chorem.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$getReports_f239d40bc2181db639e3421d7d4779c1f4515b3b"));
    }
    
    /**
     * Returns a new zero-length array on each call. deploy uses it as the second argument to
     * deploy_0, so no run shares an array with another.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
