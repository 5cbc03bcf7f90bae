/*
 * Maps each ApiEnum request key to an ApiUrl holding its gateway path and needLogin flag, and
 * derives the gateway base URL and host from the configured server environment. A single instance
 * built at class load fills a HashMap in its constructor, and the static methods read it through
 * INSTANCE, so urlOf and getUploadImagePath see the map as the constructor last left it. Entries
 * go in two ways: put always overwrites an earlier mapping, while register only adds a key not yet
 * present and carries a version number. The order of lines in the constructor therefore decides
 * which path wins for a repeated key.
 */
package com.welvibex.zq.api.page;

import android.text.TextUtils;

import com.welvibex.zq.GlobalConfig;
import com.welvibex.zq.api.ApiEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Cannot be instantiated from outside: the private constructor runs once for INSTANCE, and
 * everything else is reached through static methods.
 */
public final class ApiEndpoints {

    /**
     * Lookup table written only inside the constructor; a key with no entry makes urlOf return
     * null. The field initializer runs before the constructor body, so the map exists by the time
     * register and put are first called.
     */
    private Map<ApiEnum, ApiUrl> endpoints = new HashMap<>();

    /**
     * Created during class initialization, so the first call to any static method here builds the
     * whole table before returning.
     */
    private static final ApiEndpoints INSTANCE = new ApiEndpoints();

    /**
     * Entries are written top to bottom and later lines can replace earlier ones. When adding or
     * moving a line, check whether the same key already appears above it: a put overwrites it
     * silently, while a register is skipped.
     */
    private ApiEndpoints() {
        // register stores only the bare method name plus a version number, 21 through the
        // three-argument overload. The explicit puts store a path prefixed with open/ or
        // confined/, sometimes with a segment such as v21 or v300 inside the string, and pass no
        // version argument.
        register(ApiEnum.getappbasicinfo, "getAppBasicInfo", false);
        register(ApiEnum.getbasicinfo, "getBasicInfo", false);
        register(ApiEnum.getindexdata, "getIndexData", false);
        // The two-argument ApiUrl constructor is used here, so no version number goes in, unlike
        // the entries made through register.
        endpoints.put(ApiEnum.getshareinfo, new ApiUrl(
                "confined/getShareInfo", false));
        register(ApiEnum.getproductindexes, "getProductIndexs", false);
        endpoints.put(ApiEnum.checkupdate, new ApiUrl(
                "open/checkUpdate", false));
        endpoints.put(ApiEnum.login, new ApiUrl("open/login", true));
        endpoints.put(ApiEnum.register, new ApiUrl("open/register", true));
        endpoints.put(ApiEnum.relogin, new ApiUrl("confined/reLogin", false));
        endpoints.put(ApiEnum.logout, new ApiUrl("confined/logout", false));
        endpoints.put(ApiEnum.getcode, new ApiUrl(
                "open/getCode", false));
        endpoints.put(ApiEnum.verifycode, new ApiUrl(
                "open/verifyCode", false));
        endpoints.put(ApiEnum.resetpassword, new ApiUrl(
                "open/resetPassword", true));
        endpoints.put(ApiEnum.modifypassword, new ApiUrl("confined/modifyPassword", true));
        endpoints.put(ApiEnum.verifypassword, new ApiUrl("confined/verifyPassword", true));
        endpoints.put(ApiEnum.refreshuser, new ApiUrl(
                "confined/refreshUser", false));
        endpoints.put(ApiEnum.refreshdaystatus, new ApiUrl(
                "confined/refreshDayStatus", false));
        endpoints.put(ApiEnum.refreshprofile, new ApiUrl(
                "confined/refreshProfile", false));
        endpoints.put(ApiEnum.getfutureincomedetail, new ApiUrl(
                "confined/getFutureIncomeDetail", false));
        // This path already carries a v300 segment, although it sits among unversioned entries.
        endpoints.put(ApiEnum.gethistoryincomerecords, new ApiUrl(
                "confined/v300/getHistoryIncomeRecords", false));
        endpoints.put(ApiEnum.getmyinvitations, new ApiUrl(
                "confined/getMyInvitations", false));
        endpoints.put(ApiEnum.getmyinvestmentrecords, new ApiUrl(
                "confined/getMyInvestmentRecords", false));
        endpoints.put(ApiEnum.getcurrentproduct, new ApiUrl("open/getCurrentProduct", false));
        endpoints.put(ApiEnum.getmycurrentproductdetail, new ApiUrl(
                "confined/getMyCurrentProductDetail", false));
        endpoints.put(ApiEnum.getcurrentproductincomerecords, new ApiUrl(
                "confined/getCurrentProductIncomeRecords", false));
        endpoints.put(ApiEnum.getcurrentproductwithdrawalrecords, new ApiUrl(
                "confined/getCurrentProductWithdrawalRecords", false));
        // In this group, depositdemand, the two payment-password calls, withdrawal, cashoutcoins
        // and getrechargeurl pass needLogin true, while the status and record lookups pass false.
        endpoints.put(ApiEnum.depositdemand, new ApiUrl("confined/depositDemand", true));
        endpoints.put(ApiEnum.getproductagreement, new ApiUrl("open/getProductAgreement", false));
        endpoints.put(ApiEnum.makeloanapplication, new ApiUrl("confined/makeLoanApplication", false));
        endpoints.put(ApiEnum.modifypaymentpassword, new ApiUrl("confined/modifyPaymentPassword", true));
        endpoints.put(ApiEnum.resetpaymentpassword, new ApiUrl("confined/resetPaymentPassword", true));
        endpoints.put(ApiEnum.refreshmyaccount, new ApiUrl(
                "confined/refreshMyAccount", false));
        endpoints.put(ApiEnum.getbankcardurl, new ApiUrl(
                "confined/getBankcardUrl", false));
        endpoints.put(ApiEnum.getwithdrawalstatus, new ApiUrl(
                "confined/getWithdrawalStatus", false));
        endpoints.put(ApiEnum.withdrawal, new ApiUrl("confined/withdrawal", true));
        endpoints.put(ApiEnum.cashoutcoins, new ApiUrl("confined/cashOutCoins", true));
        endpoints.put(ApiEnum.getrechargeorderstatus, new ApiUrl(
                "confined/getRechargeOrderStatus", false));
        endpoints.put(ApiEnum.getrechargeurl, new ApiUrl(
                "confined/getRechargeUrl", true));
        endpoints.put(ApiEnum.getmessageindex, new ApiUrl(
                "confined/getMessageIndex", false));
        endpoints.put(ApiEnum.getsocialnotifications, new ApiUrl(
                "confined/getSocialNotifications", false));
        // This givemoney mapping is replaced further down by a v21 put with needLogin true, so
        // urlOf never returns this one.
        endpoints.put(ApiEnum.givemoney, new ApiUrl(
                "confined/giveMoney", false));
        endpoints.put(ApiEnum.getuserrecommending, new ApiUrl(
                "open/getUserRecommending", false));
        endpoints.put(ApiEnum.getuserrecommendinglist, new ApiUrl(
                "open/getUserRecommendingList", false));
        endpoints.put(ApiEnum.getwealthranking, new ApiUrl(
                "open/getWealthRanking", false));
        endpoints.put(ApiEnum.getpopularityranking, new ApiUrl(
                "open/getPopularityRanking", false));
        endpoints.put(ApiEnum.getrecentinvestingranking, new ApiUrl(
                "open/getRecentInvestingRanking", false));
        endpoints.put(ApiEnum.getcommitingsinranking, new ApiUrl(
                "open/getCommitingSinRanking", false));
        endpoints.put(ApiEnum.makerankingsearching, new ApiUrl(
                "confined/makeRankingSearching", false));
        // searchuser maps to confined/searchUser here, while the separately cased key searchUser
        // further down maps to a v21 path; Java treats them as distinct constants, so both entries
        // coexist.
        endpoints.put(ApiEnum.searchuser, new ApiUrl(
                "confined/searchUser", false));
        endpoints.put(ApiEnum.refreshmyprofile, new ApiUrl(
                "confined/refreshMyProfile", false));
        endpoints.put(ApiEnum.getmysocialdata,
                new ApiUrl("confined/getMySocialData", false));
        endpoints.put(ApiEnum.editprofile,
                new ApiUrl("confined/editProfile", false));
        endpoints.put(ApiEnum.viewprofile,
                new ApiUrl("confined/viewProfile", false));
        endpoints.put(ApiEnum.getfollowers,
                new ApiUrl("confined/getFollowers", false));
        endpoints.put(ApiEnum.getfollowings,
                new ApiUrl("confined/getFollowings", false));
        endpoints.put(ApiEnum.seewhovisitedwho,
                new ApiUrl("confined/seeWhoVisitedWho", false));
        endpoints.put(ApiEnum.follow,
                new ApiUrl("confined/follow", false));
        endpoints.put(ApiEnum.askforfollowing,
                new ApiUrl("confined/askForFollowing", false));
        endpoints.put(ApiEnum.changefollowinglevel,
                new ApiUrl("confined/changeFollowingLevel", false));
        endpoints.put(ApiEnum.getmyblackmaillist,
                new ApiUrl("confined/getMyBlackMailList", false));
        endpoints.put(ApiEnum.publishevent,
                new ApiUrl("confined/publishEvent", false));
        endpoints.put(ApiEnum.getmyevents,
                new ApiUrl("confined/getMyEvents", false));
        endpoints.put(ApiEnum.viewuserevents,
                new ApiUrl("confined/viewUserEvents", false));
        endpoints.put(ApiEnum.geteventcomments,
                new ApiUrl("confined/getEventComments", false));
        endpoints.put(ApiEnum.geteventlikers,
                new ApiUrl("confined/getEventLikers", false));
        endpoints.put(ApiEnum.removeevent,
                new ApiUrl("confined/removeEvent", false));
        endpoints.put(ApiEnum.likeevent,
                new ApiUrl("confined/likeEvent", false));
        endpoints.put(ApiEnum.reportevent,
                new ApiUrl("confined/reportEvent", false));
        endpoints.put(ApiEnum.getuserfollowings,
                new ApiUrl("confined/getUserFollowings", false));
        endpoints.put(ApiEnum.getuserfollowers,
                new ApiUrl("confined/getUserFollowers", false));
        endpoints.put(ApiEnum.getuservisitors,
                new ApiUrl("confined/getUserVisitors", false));
        endpoints.put(ApiEnum.feedback,
                new ApiUrl("open/feedback", false));
        endpoints.put(ApiEnum.gettradecate,
                new ApiUrl("open/getTradeCate", false));
        endpoints.put(ApiEnum.makecomment,
                new ApiUrl("confined/makeComment", false));
        endpoints.put(ApiEnum.getsingleevent,
                new ApiUrl("confined/getSingleEvent", false));
        // getUploadImagePath reads this entry's url field directly, so removing this key would
        // make that method throw NullPointerException.
        endpoints.put(ApiEnum.uploadimage,
                new ApiUrl("confined/upLoadImage", false));
        endpoints.put(ApiEnum.getreportcate,
                new ApiUrl("open/getReportCate", false));
        endpoints.put(ApiEnum.cancelfollow,
                new ApiUrl("confined/cancelFollow", false));
        // This path and the next two begin with a slash, unlike most paths here, and are stored
        // exactly as written.
        endpoints.put(ApiEnum.removeoutofmyblackmaillist,
                new ApiUrl("/confined/removeOutOfMyBlackMailList", false));
        endpoints.put(ApiEnum.getfollowersasset,
                new ApiUrl("/confined/getFollowersAsset", false));
        endpoints.put(ApiEnum.getjjmoneyincometoday,
                new ApiUrl("/confined/getJJMoneyIncomeToday", false));
        endpoints.put(ApiEnum.checkinvitecode,
                new ApiUrl("/open/checkInviteCode ", false));
        endpoints.put(ApiEnum.removecomment,
                new ApiUrl("confined/removeComment", false));
        endpoints.put(ApiEnum.addblack,
                new ApiUrl("confined/addBlack", false));
        endpoints.put(ApiEnum.reportpeer,
                new ApiUrl("confined/reportPeer", false));
        endpoints.put(ApiEnum.setassetsopen,
                new ApiUrl("confined/setAssetsOpen", false));
        endpoints.put(ApiEnum.lvls,
                new ApiUrl("confined/lvls", false));
        endpoints.put(ApiEnum.getpeerdata,
                new ApiUrl("confined/getPeerData", false));
        endpoints.put(ApiEnum.getimgateserverList,
                new ApiUrl("confined/getImGateServerList", false));
        endpoints.put(ApiEnum.searchuserfriend,
                new ApiUrl("confined/searchUserFriend", false));
        // From here on, many explicit paths carry a version segment such as v21 inside the path
        // string, while register entries pass their version as a number instead.
        endpoints.put(ApiEnum.getMyAdministratingGroups,
                new ApiUrl("confined/v21/getMyAdministratingGroups", false));
        endpoints.put(ApiEnum.getGroupRecommendations,
                new ApiUrl("confined/v21/getGroupRecommendations", false));
        endpoints.put(ApiEnum.makeGroupApplication,
                new ApiUrl("confined/v21/makeGroupApplication", false));
        endpoints.put(ApiEnum.getMyGroups,
                new ApiUrl("confined/v21/getMyGroups", false));
        // Replaces the checkinvitecode entry put earlier. This is the mapping urlOf returns
        // for that key.
        endpoints.put(ApiEnum.checkinvitecode,
                new ApiUrl("open/v21/checkInviteCode", false));
        endpoints.put(ApiEnum.getEnvelopeStatus,
                new ApiUrl("confined/v21/getEnvelopeStatus", false));
        endpoints.put(ApiEnum.getEnvelopeDetail,
                new ApiUrl("confined/v21/getEnvelopeDetail", false));
        endpoints.put(ApiEnum.getGroupDetail,
                new ApiUrl("confined/v21/getGroupDetail", false));
        // Registered with the default version 21. getMyWealthLevel and getmywealthlevel are
        // separate keys, and both are given the same bare name getMyWealthLevel.
        register(ApiEnum.getMyWealthLevel, "getMyWealthLevel", false);
        endpoints.put(ApiEnum.seegroupmembers,
                new ApiUrl("confined/v21/seeGroupMembers", false));
        endpoints.put(ApiEnum.gquit,
                new ApiUrl("confined/v21/gquit", false));
        endpoints.put(ApiEnum.checkphoneregistered,
                new ApiUrl("open/v21/checkPhoneRegistered", false));
        endpoints.put(ApiEnum.dismissGroup,
                new ApiUrl("confined/v21/dismissGroup", false));
        endpoints.put(ApiEnum.editGroupProfile,
                new ApiUrl("confined/v21/editGroupProfile", false));
        // envelopMoney is the only entry in this v21 run with needLogin true.
        endpoints.put(ApiEnum.envelopMoney,
                new ApiUrl("confined/v21/envelopMoney", true));
        endpoints.put(ApiEnum.search,
                new ApiUrl("confined/v21/search", false));
        endpoints.put(ApiEnum.searchUser,
                new ApiUrl("confined/v21/searchUser", false));
        endpoints.put(ApiEnum.getMyTaskProgress,
                new ApiUrl("confined/v21/getMyTaskProgress", false));

        endpoints.put(ApiEnum.getMyScore, new ApiUrl("confined/v21/getMyScore", false));
        endpoints.put(ApiEnum.getMyPointsRecords, new ApiUrl("confined/v21/getMyScoreRecords", false));
        // Overwrites the earlier givemoney entry: the path moves under v21 and needLogin becomes
        // true.
        endpoints.put(ApiEnum.givemoney, new ApiUrl("confined/v21/giveMoney", true));
        endpoints.put(ApiEnum.getGroupInfo, new ApiUrl("confined/v21/getGroupInfo", false));
        endpoints.put(ApiEnum.searchGroup, new ApiUrl("confined/v21/searchGroup", false));
        endpoints.put(ApiEnum.openEnvelope, new ApiUrl("confined/v21/openEnvelope", false));

        // Each register in this run adds its key only if no earlier line mapped it; a key already
        // placed by put keeps that put's path and flag.
        register(ApiEnum.removegroupmember, "removeGroupMember", true);
        register(ApiEnum.getstatictextversions, "getStaticTextVersions", false);
        register(ApiEnum.getindexentrances, "getIndexEntrances", false);
        register(ApiEnum.getmywealthlevel, "getMyWealthLevel", false);
        register(ApiEnum.gettasklist, "getTaskList", false);
        // Passes version 300 instead of the default 21, through the four-argument overload.
        register(ApiEnum.getindexproducts, "getIndexProducts", false, 300);
        register(ApiEnum.getindexgrouprecommendations, "getIndexGroupRecommendations", false);
        register(ApiEnum.browserproducts, "browserProducts", false);
        register(ApiEnum.getproductdetail, "getProductDetail", false, 300);
        register(ApiEnum.getproductinvestors, "getProductInvestors", false);
        register(ApiEnum.getfollowersbyalphabet, "getFollowersByAlphabet", true);
        register(ApiEnum.getFollowingsByAlphabet, "getFollowingsByAlphabet", true);
        // put replaces the entries registered on the two previous lines. The path and needLogin
        // false given here are what urlOf returns.
        endpoints.put(ApiEnum.getFollowingsByAlphabet, new ApiUrl("confined/v21/getFollowingsByAlphabet", false));
        endpoints.put(ApiEnum.getfollowersbyalphabet, new ApiUrl("confined/v21/getFollowersByAlphabet", false));
        endpoints.put(ApiEnum.getMyCouponsWith, new ApiUrl("confined/v21/getMyCouponsWith", false));
        endpoints.put(ApiEnum.getMyCoupons, new ApiUrl("confined/v21/getMyCoupons", false));
        endpoints.put(ApiEnum.invest, new ApiUrl("confined/v21/invest", true));
        register(ApiEnum.invitemembertogroup, "inviteMemberToGroup", true);
        register(ApiEnum.getUnfinishedTaskCount, "getUnfinishedTaskCount", true);
        register(ApiEnum.getmycrowdfundingdetail, "getMyCrowdFundingDetail", true);
        register(ApiEnum.getmycrowdfundings, "getMyCrowdFundings", true);
        register(ApiEnum.getcrowdfundingdetail, "getCrowdFundingDetail", true);
        // getCrowdFundingInfo and getLaunchImg go in through put with needLogin true, so unlike
        // the register entries around them they carry no version argument.
        endpoints.put(ApiEnum.getCrowdFundingInfo, new ApiUrl("confined/v21/getCrowdFundingInfo", true));
        endpoints.put(ApiEnum.getLaunchImg, new ApiUrl("open/v21/getLaunchImg", true));

        // These two paths sit under a v213 segment, while their neighbours use v21 or v22.
        endpoints.put(ApiEnum.calcuMachineCount, new ApiUrl("confined/v213/calcuMachineCount", true));
        endpoints.put(ApiEnum.doCrowdFunding, new ApiUrl("confined/v213/doCrowdFunding", true));
        endpoints.put(ApiEnum.queryPhoneNumber, new ApiUrl("confined/v21/queryPhoneNumber", true));
        endpoints.put(ApiEnum.getMyKoukaiInfo, new ApiUrl("confined/v22/getMyKoukaiInfo", true));
        endpoints.put(ApiEnum.foundGroup, new ApiUrl("confined/v22/foundGroup", false));
        // Versions 22 and 20 are passed explicitly for these two registers; neither key appears
        // earlier, so both entries are added.
        register(ApiEnum.invitecontact, "inviteContact", true, 22);
        register(ApiEnum.seecontactsusingapp, "seeContactsUsingApp", true, 20);
        endpoints.put(ApiEnum.getfixedproducts, new ApiUrl("open/v22/getFixedProducts", false));
        // Stored with a leading slash, exactly as written.
        endpoints.put(ApiEnum.getIndexKoukaiRecommendations, new ApiUrl("/confined/v22/getIndexKoukaiRecommendations", false));
        endpoints.put(ApiEnum.getmyinvestmentcalendar, new ApiUrl("confined/v22/getMyInvestmentCalendar", false));
        endpoints.put(ApiEnum.getmonthlyinvestmentcalendar, new ApiUrl("confined/v22/getMonthlyInvestmentCalendar", false));
        endpoints.put(ApiEnum.queryBuildGroupAuth, new ApiUrl("confined/v22/queryBuildGroupAuth", false));
        endpoints.put(ApiEnum.seeGroupApplicationDetail, new ApiUrl("confined/v22/seeGroupApplicationDetail", false));
        endpoints.put(ApiEnum.processEnterGroupApplication, new ApiUrl("confined/v22/processEnterGroupApplication", false));
        endpoints.put(ApiEnum.getLatestIncomes, new ApiUrl("confined/v22/getLatestIncomes", false));
        register(ApiEnum.listproducts, "listProducts", false, 300);
        register(ApiEnum.listHLProducts, "listHLProducts", false, 300);
        endpoints.put(ApiEnum.getjjmoneystatus, new ApiUrl("confined/v22/getJJMoneyStatus", false));
        endpoints.put(ApiEnum.getMyCoinRecords, new ApiUrl("confined/v22/getMyCoinRecords", false));
        endpoints.put(ApiEnum.withdrawFromDemandDeposit, new ApiUrl("confined/v22/withdrawFromDemandDeposit", false));

        // Block of explicit v300 paths. Each key here appears only once in the constructor, so
        // these are the values urlOf returns.
        endpoints.put(ApiEnum.myLoan, new ApiUrl("confined/v300/myLoan", false));
        endpoints.put(ApiEnum.loanDetail, new ApiUrl("confined/v300/loanDetail", false));
        endpoints.put(ApiEnum.acceptLoan, new ApiUrl("confined/v300/acceptLoan", false));
        endpoints.put(ApiEnum.getRepaymentDetail, new ApiUrl("confined/v300/getRepaymentDetail", false));
        endpoints.put(ApiEnum.getRepaymentAmount, new ApiUrl("confined/v300/getRepaymentAmount", false));
        endpoints.put(ApiEnum.repayment, new ApiUrl("confined/v300/repayment", false));
        endpoints.put(ApiEnum.getmyinvestments, new ApiUrl("confined/v300/getMyInvestments", false));
        endpoints.put(ApiEnum.getinvestmentdetail, new ApiUrl("confined/v300/getInvestmentDetail", false));
        endpoints.put(ApiEnum.getMyBankCardInfo, new ApiUrl("confined/v300/getMyBankCardInfo", false));
        endpoints.put(ApiEnum.getprincipals, new ApiUrl("confined/v300/getPrincipals", false));
        endpoints.put(ApiEnum.getUserHLDataProgress, new ApiUrl("confined/v300/getUserHLDataProgress", false));
        endpoints.put(ApiEnum.getPersonalData, new ApiUrl("confined/v300/getPersonalData", false));
        endpoints.put(ApiEnum.getSchoolData, new ApiUrl("confined/v300/getSchoolData", false));
        endpoints.put(ApiEnum.getRelationData, new ApiUrl("confined/v300/getRelationData", false));
        endpoints.put(ApiEnum.getOtherData, new ApiUrl("confined/v300/getOtherData", false));
        endpoints.put(ApiEnum.personalData, new ApiUrl("confined/v300/personalData", false));
        endpoints.put(ApiEnum.schoolData, new ApiUrl("confined/v300/schoolData", false));
        endpoints.put(ApiEnum.relationData, new ApiUrl("confined/v300/relationData", false));
        endpoints.put(ApiEnum.otherData, new ApiUrl("confined/v300/otherData", false));
        // The closing registers all pass version 300, and all of them except calculator set
        // needLogin true.
        register(ApiEnum.myCredit, "myCredit", true, 300);
        register(ApiEnum.getLoanList, "getLoanList", true, 300);
        register(ApiEnum.getloanrate, "getLoanRate", true, 300);
        register(ApiEnum.loan, "loan", true, 300);
        register(ApiEnum.canLoan, "canLoan", true, 300);
        register(ApiEnum.calculator, "calculator", false, 300);
    }

    // Gateway base URL for the configured server environment.
    final static String getBaseUrl() {
        // Assigned exactly once on every branch, which the final modifier enforces; the default
        // branch guarantees a value when serverEnvironment matches none of the listed cases.
        final String baseUrl;
        // Switching on an enum value that is null throws NullPointerException before any case is
        // chosen.
        switch (GlobalConfig.serverEnvironment) {
            case pre:
                baseUrl = "https://www.app-pre.example/mobile-gateway/";
                break;
            case dev:
                baseUrl = "https://www.app-dev.example/mobile-gateway/";
                break;
            // test and test2 select the same gateway address.
            case test:
                baseUrl = "https://www.app-test.example/mobile-gateway/";
                break;
            case test2:
                baseUrl = "https://www.app-test.example/mobile-gateway/";
                break;
            // Any environment not named above lands here.
            default:
                baseUrl = "https://www.app.example/mobile-gateway/";
        }
        return baseUrl;
    }

    /**
     * Delegates to getBaseUrl and returns the same string, so the two never differ.
     */
    @Deprecated
    public final static String getBaseUrlLegacy() {
        return getBaseUrl();
    }

    /**
     * Extracts the host part of the base URL by splitting it on slashes.
     */
    public final static String getHost() {
        String[] urls = TextUtils.split(getBaseUrl(), "/");
        // In that layout, index 2 is the host. A null result, or one with three parts or fewer,
        // yields null rather than an index.
        return urls == null || urls.length <= 3 ? null : urls[2];
    }

    /**
     * Reads the url field of the uploadimage entry directly instead of going through urlOf.
     */
    final static String getUploadImagePath() {
        return INSTANCE.endpoints.get(ApiEnum.uploadimage).url;
    }

    /**
     * Plain HashMap lookup: a key with no entry gives null, and callers receive the stored ApiUrl
     * object itself rather than a new one.
     */
    final static ApiUrl urlOf(ApiEnum apiEnum) {
        return INSTANCE.endpoints.get(apiEnum);
    }

    /**
     * The default version is 21 for every register call that omits it.
     */
    private final void register(ApiEnum apiEnum, String url, boolean needLogin) {
        register(apiEnum, url, needLogin, 21);
    }

    // Adds the endpoint only if none is mapped for apiEnum yet.
    private final void register(ApiEnum apiEnum, String url, boolean needLogin, int version) {
        // Because of this check, the first register for a key wins over any later register. A
        // later put still overwrites it, and a register that comes after a put does nothing.
        if (!endpoints.containsKey(apiEnum)) {
            endpoints.put(apiEnum, new ApiUrl(url, needLogin, version));
        }
    }
}
