package com.welvibex.zq.api;

/**
 * Each constant names one server API. ApiEndpoints.urlOf turns it into an ApiUrl. If that gives
 * null, ApiCall reports "no api" and BaseRequest.execute returns without calling back. Inserting a
 * constant shifts the ordinal() of every later one.
 */
public enum ApiEnum {
	getappbasicinfo, // 获取APP基本信息
	getbasicinfo, // 及时请求指定文案
	getindexdata, // 首页数据
	getshareinfo, // 分享

	checkupdate, // 检查更新
	login, // 登录
	register, // 注册
	relogin, // 重新登录
	logout, // 退出登录
	getcode, // 获取验证码
	verifycode, // 验证验证码
	resetpassword, // 重置密码
	modifypassword, // 修改密码
	verifypassword, // 验证密码

	// 日赚金
	refreshuser, // 刷新用户信息
	refreshdaystatus,
	refreshprofile,
	getfutureincomedetail, // 获取当前预期收益汇总
	getmyinvestmentcalendar, // 根据日期获取当日投资记录
	gethistoryincomerecords, // 获取收益历史
	getmyinvitations, // 获取分享信息(包括我的邀请码)
	getmyinvestmentrecords,
	getprincipals,
	getcurrentproduct, // 并行查询日日赚/日刷新产品
	getfixedproducts, // 并行查询日日赚/日晒债权
	getproductinvestors, // 查询产品当前的投资人信息
	invest, // 投资(支持日日赚/日刷新)
	getmyinvestments, // 查询我的投资情况
	getinvestmentdetail, // 查询某个订单详情
	getmycurrentproductdetail, // 查询指定日日赚产品详情(产品概要信息和我的汇总收益)
	getcurrentproductincomerecords, // 查询指定日日赚产品的每日收益清单
	depositdemand, // 将其他合作产品上的资金转入日日赚产品(支持日日赚/日刷新)
	getproductagreement, // 获取合作方日日赚产品协议
	makeloanapplication, // 生成并确认贷款申请
	modifypaymentpassword, // 修改支付密码
	refreshmyaccount, // 刷新个人账户信息
	getbankcardurl, // 获取银行卡绑定网页的URL
	getwithdrawalstatus, // 查询提现状态
	withdrawal, // 提现申请
	cashoutcoins,
	getrechargeorderstatus, // 查询充值订单状态
	getrechargeurl, // 获取银行卡充值渠道

	// 消息中心
	getmessageindex,
	getsocialnotifications, // 查看关注我及@我的消息

	// 社交
	givemoney,
	getuserrecommending, // 查看用户推荐列表
	getuserrecommendinglist, // 第二次请求用户推荐列表
	getwealthranking, // 获取财富排行榜(这里是高低排列)
	getpopularityranking, // 获取人气排行榜
	getrecentinvestingranking, // 获取近期投资排行榜
	getcommitingsinranking, // 获取继续投资排行榜
	makerankingsearching, // 查询搜索结果
	searchuser, // 搜索用户
	refreshmyprofile, // 获取用户"我"数据
	getmysocialdata, // 查看粉丝and关注我的
	editprofile, // 编辑用户信息
	viewprofile, // 查看某个用户的信息
	getfollowers,
	getfollowings, // 查看关注
	seewhovisitedwho, // 查看谁访问了某人
	follow, // 添加关注
	askforfollowing, // 申请关注
	changefollowinglevel, // 调整关注级别
	getmyblackmaillist,
	pulishevent,
	getmyevents, // 获取我的投资贴
	viewuserevents, // 查看指定用户的投资帖
	geteventcomments, // 获取投资回复
	geteventlikers, // 获取投资帖点赞信息(查看谁赞了我的投资贴)
	removeevent, // 删除我的投资记录
	likeevent, // 给投资贴点赞
	reportevent, // 举报投资贴

	feedback, // 提交反馈 type/content/contactTell

	gettradecate,

	getreportcate,

	getcurrentproductwithdrawalrecords,// 得到当前产品的提现记录

	getuserfollowings,// 得到用户的已关注列表

	getuserfollowers,// 得到用户的粉丝列表

	getuservisitors,// 得到访客列表

	resetpaymentpassword,//重置支付密码

	cancelfollow, // 取消关注

	getjjmoneyincometoday,// 获取今日加加币收益

	removeoutofmyblackmaillist, // 删除黑名单用户

	getproductindexes, // 获取产品概要

	checkinvitecode, // 检测邀请码是否有效

	getfollowersasset, // 获取粉丝动态

	makecomment, // 发表评论
	getsingleevent, // 获取单个帖子
	uploadimage, // 上传头像
	removecomment, // 删除评论
	publishevent, // 发布帖子
	addblack, // 加入黑名单
	reportpeer, // 举报某人

	setassetsopen, // 设置资产是否公开
	lvls, // 等级列表
	getpeerdata, // 获取他/她的用户页
	searchuserfriend, // 搜索用户
	getimgateserverList, // 头像上传地址

	/**
	 * Separate from getmywealthlevel below. Enum names are case-sensitive, so each needs its own
	 * entry in ApiEndpoints.
	 */
	getMyWealthLevel, // 我的财富等级

	getMyAdministratingGroups, // 我管理的组

	getMyGroups, // 我的组

	getGroupRecommendations, // 获取组推荐列表

	queryBuildGroupAuth, // 查询建立组权限

	getEnvelopeStatus, // 获取红包领取状态

	getEnvelopeDetail, // 获取红包领取详情

	seegroupmembers, // 组成员视图
	removegroupmember, // 组成员删除

	foundGroup, // 建立组

	getGroupDetail, // 获取组详情

	makeGroupApplication, // 加入组申请

	gquit, // 退出组

	dismissGroup, // 管理员解散组

	getindexentrances,
	getmywealthlevel, //获取等级信息
	gettasklist, //获取任务列表及完成状态
	getstatictextversions, //获取指定文字的更新版本
	editGroupProfile, // 管理员编辑组详情

	getindexproducts, //请求主页产品数据
	getindexgrouprecommendations, //请求主页兴趣组信息

	seeGroupApplicationDetail,// 查看邀请或者申请详情（管理员）
	processEnterGroupApplication,// 批准申请加组申请或者同意邀请加组

	envelopMoney, // 发红包

	search, // 全局搜索

	checkphoneregistered, // 查看手机号是否已经注册

	getGroupInfo, // 获取组详情 (未登录)

	browserproducts, // 日日赚产品数据刷新 (未登录)

	/**
	 * Separate from searchuser above. The names differ only in case and are two distinct
	 * constants.
	 */
	searchUser, // 搜索用户(游客)
	searchGroup, // 搜索组(游客)

	getMyScore, // 获取我的积分
	getMyPointsRecords, // 积分记录
	getproductdetail, // 日日赚产品详情
	getfollowersbyalphabet, // 粉丝按字母分类
	invitemembertogroup, // 邀请好友加入组(搜索结果)

	getFollowingsByAlphabet, // 按字母分类我的关注

	getMyTaskProgress, // 获取我的任务进度

	openEnvelope, // 领取红包

	getUnfinishedTaskCount, // 查询有没完成的任务
	getMyCouponsWith, // 选择代金券
	getmycrowdfundingdetail, // 获取我的众筹详情

	getMyCoupons, // 获取代金券

	getCrowdFundingInfo, // 众筹详情

	calcuMachineCount, // 计算人民币可以购买矿机台数

	doCrowdFunding, // 众筹购买矿机

	getcrowdfundingdetail, //查询众筹详情

	getmycrowdfundings, //获取我的众筹列表

	getLaunchImg, //获取启动页图片地址

	getjjmoneystatus,

	getLatestIncomes, //获取最新收益

	getMyCoinRecords, //获取我的币历史

	queryPhoneNumber, //获取手机号码状态

	getMyKoukaiInfo, //口袋客时获取我的信息

	invitecontact, //邀请通讯录朋友

	getmonthlyinvestmentcalendar, //获取投资历史变动

	seecontactsusingapp, // 使用App的通讯录联系人

	getIndexKoukaiRecommendations, // 获取口袋客推荐

	listproducts, //获取待投资产品列表

	withdrawFromDemandDeposit, //从日日赚产品转出

	loan, //请求贷款服务

	canLoan, //是否能发起贷款申请

	myCredit, //我的征信数据

	getLoanList, //获取贷款列表

	acceptLoan, //接受贷款申请

	calculator, //贷款计算器

	myLoan, //我的贷款列表

	loanDetail, //贷款详情

	getRepaymentDetail, //获取还款详情
	getUserHLDataProgress, //收集状态
	
	/**
	 * Each get... constant in this block and the one after it, such as getPersonalData and
	 * personalData, are separate APIs with their own mapping.
	 */
	getPersonalData, //获取个人信息
	personalData, //个人信息
	getSchoolData, //获取学校信息
	schoolData, //学校信息
	getRelationData, //获取联系人信息
	relationData, //联系人信息
	getOtherData, //获取常用信息
	otherData, //常用信息
	
	getRepaymentAmount,
	getloanrate,
	listHLProducts, //列举短期期产品
	repayment, //还款
	
	getMyBankCardInfo,
}
