/*
 * Declares the app's HTTP endpoints as Retrofit service methods, each bound to a POST on a
 * relative path that Retrofit resolves against the base URL of the Retrofit instance that builds
 * it. Every method returns an RxJava 2 Observable, so that instance needs an RxJava 2 call
 * adapter. With that adapter, no request goes out until something subscribes, and the decoded
 * response or error arrives through the stream. Most methods take a prebuilt OkHttp RequestBody,
 * which carries parameters such as ids, paging or the 1-add / 2-edit flags noted beside the submit
 * methods. Results come wrapped in BaseModel for one object or BaseListModel for a list, and many
 * lists nest a BaseListForDataBean or BaseListForListBean inside BaseModel. Write-style calls such
 * as deletes, submits and likes use raw BaseModel, so only its untyped fields are available to the
 * caller.
 */
package com.pridatec.cloudbrickcity.http;

import com.pridatec.cloudbrickcity.base.BaseListModel;
import com.pridatec.cloudbrickcity.base.BaseModel;
import com.pridatec.cloudbrickcity.bean.AboutBean;
import com.pridatec.cloudbrickcity.bean.AdvertisingBean;
import com.pridatec.cloudbrickcity.bean.AreaDataBean;
import com.pridatec.cloudbrickcity.bean.AreaDataListBean;
import com.pridatec.cloudbrickcity.bean.BannerBean;
import com.pridatec.cloudbrickcity.bean.BaseListForDataBean;
import com.pridatec.cloudbrickcity.bean.BaseListForListBean;
import com.pridatec.cloudbrickcity.bean.BigShotBean;
import com.pridatec.cloudbrickcity.bean.BigShotDetailsBean;
import com.pridatec.cloudbrickcity.bean.BrandDataBean;
import com.pridatec.cloudbrickcity.bean.BrandEvaluateBean;
import com.pridatec.cloudbrickcity.bean.BrandIntroduceBean;
import com.pridatec.cloudbrickcity.bean.BroadcastBrickBean;
import com.pridatec.cloudbrickcity.bean.ChooseDataBean;
import com.pridatec.cloudbrickcity.bean.ClearanceSaleBean;
import com.pridatec.cloudbrickcity.bean.CodeBean;
import com.pridatec.cloudbrickcity.bean.CollageDetailsBean;
import com.pridatec.cloudbrickcity.bean.CollageListBean;
import com.pridatec.cloudbrickcity.bean.CommentBean;
import com.pridatec.cloudbrickcity.bean.CommentListBean;
import com.pridatec.cloudbrickcity.bean.DesignBean;
import com.pridatec.cloudbrickcity.bean.HistorySearchBean;
import com.pridatec.cloudbrickcity.bean.HomeForumDataBean;
import com.pridatec.cloudbrickcity.bean.ImageBean;
import com.pridatec.cloudbrickcity.bean.InvestnebtAgentBean;
import com.pridatec.cloudbrickcity.bean.JobHuntingBean;
import com.pridatec.cloudbrickcity.bean.MessageNumBean;
import com.pridatec.cloudbrickcity.bean.MyCollageBean;
import com.pridatec.cloudbrickcity.bean.ProjectQueryBean;
import com.pridatec.cloudbrickcity.bean.PurchaseNewsBean;
import com.pridatec.cloudbrickcity.bean.RentBean;
import com.pridatec.cloudbrickcity.bean.ShareDataBean;
import com.pridatec.cloudbrickcity.bean.SinglePlayerListBean;
import com.pridatec.cloudbrickcity.bean.SupportingServicesBean;
import com.pridatec.cloudbrickcity.bean.TelBean;
import com.pridatec.cloudbrickcity.bean.TenderingServiceBean;
import com.pridatec.cloudbrickcity.bean.ThreeModulesBean;
import com.pridatec.cloudbrickcity.bean.TileDetails;
import com.pridatec.cloudbrickcity.bean.UserInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit's create call builds the implementation from these annotations at runtime, so each
 * method's path, parameters and return type must stay valid for Retrofit. Several paths appear on
 * more than one method: forum_list, get_flog, get_search_bricks, get_clearing_houses, get_agents,
 * get_job_recruits and get_getrent_setrents. Those pairs differ only in the declared result type,
 * for example a BaseListForDataBean list versus a single detail bean. The JSON converter decodes
 * into whichever type the called method declares, so the caller must pick the method whose type
 * matches the body it sends. Renaming a path on one method leaves its twin untouched.
 */
public interface BaseApi {

    @POST("code")
    Observable<BaseModel<CodeBean>> getCode();


    //获得省份列表
    @POST("cities")
    Observable<BaseModel<AreaDataListBean>> getStateCityList();

    //城市列表
    @POST("cities_info")
    Observable<BaseModel<AreaDataBean>> getCityInfo(@Body RequestBody body);

    //用户注册
    @POST("register")
    Observable<BaseModel<UserInfoBean>> register(@Body RequestBody body);

    //忘记密码
    @POST("password_back")
    Observable<BaseModel<UserInfoBean>> forgetPwd(@Body RequestBody body);

    //是否需要版本更新 0 不需要， 1需要
    @POST("version")
    Observable<BaseModel> versionControl(@Body RequestBody body);


    //发送验证信息
    @POST("verify")
    Observable<BaseModel> getVerify(@Body RequestBody body);


    //登陆
    @POST("login")
    Observable<BaseModel<UserInfoBean>> login(@Body RequestBody body);
    //用户信息编辑
    @POST("users_info_edit")
    Observable<BaseModel<UserInfoBean>> setUserInfo(@Body RequestBody body);

    //获取用户信息
    @POST("get_user_info")
    Observable<BaseModel<UserInfoBean>> getUserInfo(@Body RequestBody body);


    //广告语
    @POST("advertising")
    Observable<BaseModel<AdvertisingBean>> getAdvertising(@Body RequestBody body);

    //品牌版块
    @POST("brand_forum")
    Observable<BaseListModel<BrandDataBean>> getBrandDataList();

    //所有品牌列表
    @POST("brand")
    Observable<BaseListModel<BrandDataBean>> getBrand();

    //品牌详情--品牌介绍
    @POST("brand_info")
    Observable<BaseModel<BrandDataBean>> getBrandData(@Body RequestBody body);

    //品牌详情--品牌评测列表
    @POST("brand_evaluate")
    Observable<BaseModel<BaseListForListBean<BrandEvaluateBean>>> getBrandEvaluateData(@Body RequestBody body);

    //品牌详情--品牌介绍
    @POST("brand_introduce")
    Observable<BaseModel<BrandIntroduceBean>> getBrandIntroduceData(@Body RequestBody body);

    //社区版块列表
    @POST("forum_list")
    Observable<BaseModel<BaseListForListBean<HomeForumDataBean>>> getForumList(@Body RequestBody body);

    //社区热门点赞文章
    @POST("hot_forum")
    Observable<BaseModel<BaseListForListBean<HomeForumDataBean>>> getForumHot(@Body RequestBody body);

    //社区热门发布管理列表
    @POST("manage")
    Observable<BaseModel<BaseListForDataBean<HomeForumDataBean>>> getForumManagement (@Body RequestBody body);

    //社区热门收藏列表
    @POST("get_myColl")
    Observable<BaseModel<BaseListForDataBean<HomeForumDataBean>>> getForumCollection (@Body RequestBody body);

    //社区热门列表
    @POST("forum_list")
    Observable<BaseModel<HomeForumDataBean>> getForumData (@Body RequestBody body);

    //删除帖子
    @POST("del_forum")
    Observable<BaseModel> delForum(@Body RequestBody body);

    //发布帖子
    @POST("release")
    Observable<BaseModel> releasePost(@Body RequestBody body);

    //我的收藏
    @POST("my_collection")
    Observable<BaseListModel<HomeForumDataBean>> getMyCollection(@Body RequestBody body);


    //获取一条草稿
    @POST("getDraft")
    Observable<BaseModel<HomeForumDataBean>> getDraft (@Body RequestBody body);

    //删除草稿
    @POST("delDraft")
    Observable<BaseModel> delDraft (@Body RequestBody body);

    //设置草稿
    @POST("setDraft")
    Observable<BaseModel> setDraft (@Body RequestBody body);


    //热门品牌版块页广告列表
    @POST("theme")
    Observable<BaseListModel<BrandDataBean>> getThemeDataList();

    //设置点赞--0取消点赞  1点赞
    @POST("fabulous")
    Observable<BaseModel> setFabulous(@Body RequestBody body);

    //设置评论点赞--0取消点赞  1点赞
    @POST("set_fabulou")
    Observable<BaseModel> setCommentFabulous(@Body RequestBody body);

    //设置收藏
    @POST("collection_content")
    Observable<BaseModel> setCollection(@Body RequestBody body);


    /**
     * Share data for a forum post comes back as a ShareDataBean inside BaseModel. The tile share
     * call below returns the same type from a separate path, so both can feed the same share
     * handling.
     */
    @POST("forums_share")
    Observable<BaseModel<ShareDataBean>> getForumShareData(@Body RequestBody body);

    /**
     * Same result shape as the forum share call, but on the tiles_share path. The request body has
     * to identify the tile being shared.
     */
    @POST("tiles_share")
    Observable<BaseModel<ShareDataBean>> getTilesShareData(@Body RequestBody body);


    /**
     * Like the material, technology, surface and other option lists further down, this takes no
     * body and returns a BaseListModel of ChooseDataBean. All these option lists can therefore be
     * loaded and shown by the same code.
     */
    @POST("category")
    Observable<BaseListModel<ChooseDataBean>> getCategory();

    /**
     * Returns tiles inside a BaseListForDataBean wrapped in BaseModel, the same shape as
     * getSearchBrick and getTileTypeList. The RequestBody carries the filter conditions; their
     * field names are not checked here and must match what the get_tile_search path expects.
     */
    @POST("get_tile_search")
    Observable<BaseModel<BaseListForDataBean<TileDetails>>> getConditionScreenList(@Body RequestBody body);


    //发布评论或评论别人评论
    @POST("one_comment")
    Observable<BaseModel<CommentBean>> setOneComment(@Body RequestBody body);

    //获取一条评论详情
    @POST("one_comment_info")
    Observable<BaseModel<CommentBean>> getOneCommentInfo(@Body RequestBody body);


    //获取评论列表
    @POST("show_comment")
    Observable<BaseModel<CommentListBean>> getOneComment(@Body RequestBody body);

    //获取品牌评论分数列表
    @POST("my_p")
    Observable<BaseModel<BaseListForListBean<BrandEvaluateBean>>> getMyEvaluateList(@Body RequestBody body);

    //获取我评测过的品牌列表
    @POST("my_b")
    Observable<BaseListModel<BrandDataBean>> getMyEvaluateBrandList(@Body RequestBody body);

    //我的（评分，点赞，回复）未读消息数量
    @POST("sum_p")
    Observable<BaseModel<MessageNumBean>> getMyEvaluateNum(@Body RequestBody body);

    //我的（评分，点赞，回复）未读消息数量
    @POST("get_message_num")
    Observable<BaseModel<MessageNumBean>> getNoReadMessageNum(@Body RequestBody body);

    //我的回复消息数量
    @POST("no_read_comment")
    Observable<BaseModel<MessageNumBean>> getNoReadCommentNum(@Body RequestBody body);

    //我的点赞消息数量
    @POST("no_read")
    Observable<BaseModel<MessageNumBean>> getNoReadZanNum(@Body RequestBody body);

    //我的（评分，点赞，回复）未读消息列表--仅限品牌
    @POST("get_sys_message")
    Observable<BaseModel<BaseListForDataBean<CommentBean>>> getNoReadMessageList(@Body RequestBody body);

    //我的（评分，点赞，回复）未读消息明细
    @POST("get_sys_message_detail")
    Observable<BaseModel<CommentBean>> getNoReadMessageDetails(@Body RequestBody body);

    //我的点赞未读消息列表
    @POST("see_no_read")
    Observable<BaseModel<BaseListForDataBean<CommentBean>>> getNoReadZanList(@Body RequestBody body);

    //我的回复未读消息列表
    @POST("see_no_read_comment")
    Observable<BaseModel<BaseListForDataBean<CommentBean>>> getNoReadCommentList(@Body RequestBody body);

    //获取二级评论
    @POST("two_page_comment")
    Observable<BaseModel<CommentListBean>> getTwoComment(@Body RequestBody body);


    //发布评论或评论别人评论
    @POST("two_comment")
    Observable<BaseModel<CommentBean>> setTwoComment(@Body RequestBody body);

    //首页数据
    @POST("random_forum")
    Observable<BaseListModel<HomeForumDataBean>> getHomeData(@Body RequestBody body);

    //搜索
    @POST("search_forum")
    Observable<BaseModel<BaseListForDataBean<HomeForumDataBean>>> searchForum(@Body RequestBody body);

    //社区--品牌详情--发布评测--评测完成
    @POST("set_brand_evaluate")
    Observable<BaseModel<BrandEvaluateBean>> setBrandEvaluate(@Body RequestBody body);


    //大神
    @POST("recommend_show")
    Observable<BaseListModel<BigShotBean>> getBigShotList( );

    //大神
    @POST("recommend_get_show")
    Observable<BaseModel<BigShotDetailsBean>> getBigShotDetails(@Body RequestBody body);

    //广播砖
    @POST("get_search_bricks")
    Observable<BaseModel<BaseListForDataBean<BroadcastBrickBean>>> getBroadcastBrick(@Body RequestBody body);
    //主页砖列表
    @POST("get_main_list")
    Observable<BaseListModel<TileDetails>> getMainBrick(@Body RequestBody body);
    //搜索砖
    @POST("search_evaluate")
    Observable<BaseModel<BaseListForDataBean<TileDetails>>> getSearchBrick(@Body RequestBody body);

    //广播砖（收藏）
    @POST("get_flog")
    Observable<BaseModel<BaseListForDataBean<BroadcastBrickBean>>> getBroadcastBrickCollection(@Body RequestBody body);

    //广播砖--广播砖管理列表
    @POST("get_my_search_bricks")
    Observable<BaseModel<BaseListForDataBean<BroadcastBrickBean>>> getBroadcastBrickManagement(@Body RequestBody body);

    //广播砖--广播砖详情
    @POST("get_search_bricks")
    Observable<BaseModel<BroadcastBrickBean>> getBroadcastBrickDetails(@Body RequestBody body);

    //添加广播砖信息 1-添加 2-编辑
    @POST("set_search_bricks")
    Observable<BaseModel> submitBroadcastBrick(@Body RequestBody body);

    //删除广播砖
    @POST("del_my_search_bricks")
    Observable<BaseModel> delBroadcastBrick(@Body RequestBody body);

    //砖种类
    @POST("material")
    Observable<BaseListModel<ChooseDataBean>> getMaterial();
    //砖种类
    @POST("technology")
    Observable<BaseListModel<ChooseDataBean>> getTechnology();
    //砖种类
    @POST("surface")
    Observable<BaseListModel<ChooseDataBean>> getSurface();
    //砖种类
    @POST("parts")
    Observable<BaseListModel<ChooseDataBean>> getParts();
    //砖种类
    @POST("specifications")
    Observable<BaseListModel<ChooseDataBean>> getSpecifications();
    //砖种类
    @POST("appropriate")
    Observable<BaseListModel<ChooseDataBean>> getRange();
    //砖种类
    @POST("production_manu")
    Observable<BaseListModel<ChooseDataBean>> getManufacturer();
    //砖种类
    @POST("shop_type")
    Observable<BaseListModel<ChooseDataBean>> getShopType();


    //清仓甩卖
    @POST("get_clearing_houses")
    Observable<BaseModel<BaseListForDataBean<ClearanceSaleBean>>> getClearanceSale(@Body RequestBody body);
    //清仓甩卖（收藏）
    @POST("get_flog")
    Observable<BaseModel<BaseListForDataBean<ClearanceSaleBean>>> getClearanceSaleCollection(@Body RequestBody body);
    //清仓甩卖--清仓甩卖详情
    @POST("get_clearing_houses")
    Observable<BaseModel<ClearanceSaleBean>> getClearanceSaleDetails(@Body RequestBody body);
    //清仓甩卖--清仓甩卖管理列表
    @POST("get_my_clearing_houses")
    Observable<BaseModel<BaseListForDataBean<ClearanceSaleBean>>> getClearanceSaleManagement(@Body RequestBody body);
    //清仓甩卖--添加清仓甩卖 1-添加 2-编辑
    @POST("set_clearing_houses")
    Observable<BaseModel> submitClearanceSale(@Body RequestBody body);
    //清仓甩卖--删除清仓甩卖
    @POST("del_my_clearing_houses")
    Observable<BaseModel> delClearanceSale(@Body RequestBody body);

    //项目合作
    @POST("project_cooperation_list")
    Observable<BaseModel<BaseListForDataBean<SupportingServicesBean>>> getProjectCooperation(@Body RequestBody body);
    //项目合作（收藏）
    @POST("get_flog")
    Observable<BaseModel<BaseListForDataBean<SupportingServicesBean>>> getSupportingServicesCollection(@Body RequestBody body);
    //项目合作--项目合作详情
    @POST("project_cooperation_detail")
    Observable<BaseModel<SupportingServicesBean>> getProjectCooperationDetails(@Body RequestBody body);
    //项目合作--项目合作管理列表
    @POST("my_project_cooperation_list")
    Observable<BaseModel<BaseListForDataBean<ThreeModulesBean>>> getProjectCooperationManagement(@Body RequestBody body);
    //项目合作--添加项目合作信息 1-添加 2-编辑
    @POST("project_cooperation")
    Observable<BaseModel> submitProjectCooperation(@Body RequestBody body);
    //项目合作--删除项目合作
    @POST("my_project_cooperation_del")
    Observable<BaseModel> delProjectCooperation(@Body RequestBody body);

    //投资经纪人
    @POST("get_agents")
    Observable<BaseModel<BaseListForDataBean<InvestnebtAgentBean>>> getInvestnebtAgent(@Body RequestBody body);
    //投资经纪人--投资经纪人详情
    @POST("get_agents")
    Observable<BaseModel<InvestnebtAgentBean>> getInvestnebtAgentDetails(@Body RequestBody body);
    //投资经纪人--投资经纪人管理列表
    @POST("get_my_agents")
    Observable<BaseModel<BaseListForDataBean<InvestnebtAgentBean>>> getInvestnebtAgentManagement(@Body RequestBody body);
    //投资经纪人--添加投资经纪人信息 1-添加 2-编辑
    @POST("set_agents")
    Observable<BaseModel> submitInvestmentAgent(@Body RequestBody body);
    //投资经纪人--删除投资经纪人
    @POST("del_my_agents")
    Observable<BaseModel> delInvestnebtAgent(@Body RequestBody body);

    //购买信息
    @POST("procurement_list")
    Observable<BaseModel<BaseListForDataBean<PurchaseNewsBean>>> getPurchaseNews(@Body RequestBody body);
    //购买信息（收藏）
    @POST("get_flog")
    Observable<BaseModel<BaseListForDataBean<PurchaseNewsBean>>> getPurchaseNewsCollection(@Body RequestBody body);
    //购买信息--购买信息详情
    @POST("procurement_detail")
    Observable<BaseModel<PurchaseNewsBean>> getPurchaseNewsDetails(@Body RequestBody body);
    //购买信息--购买信息管理列表
    @POST("my_procurement")
    Observable<BaseModel<BaseListForDataBean<PurchaseNewsBean>>> getPurchaseNewsManagement(@Body RequestBody body);
    //购买信息--添加购买信息 1-添加 2-编辑
    @POST("procurement_insert")
    Observable<BaseModel> submitPurchaseNews(@Body RequestBody body);
    //购买信息--删除购买信息
    @POST("my_procurement_del")
    Observable<BaseModel> delPurchaseNews(@Body RequestBody body);

    //招聘
    @POST("get_job_recruits")
    Observable<BaseModel<BaseListForDataBean<JobHuntingBean>>> getJobHunting(@Body RequestBody body);
    //招聘（收藏）
    @POST("get_flog")
    Observable<BaseModel<BaseListForDataBean<JobHuntingBean>>> getJobHuntingCollection(@Body RequestBody body);
    //招聘--招聘详情
    @POST("get_job_recruits")
    Observable<BaseModel<JobHuntingBean>> getJobHuntingDetails(@Body RequestBody body);
    //招聘--招聘管理列表
    @POST("get_my_job_recruits")
    Observable<BaseModel<BaseListForDataBean<JobHuntingBean>>> getJobHuntingManagement(@Body RequestBody body);
    //招聘--添加招聘信息 1-添加 2-编辑
    @POST("set_job_recruits")
    Observable<BaseModel> submitJobHunting(@Body RequestBody body);
    //招聘--删除招聘
    @POST("del_my_job_recruits")
    Observable<BaseModel> delJobHunting(@Body RequestBody body);

    //租赁
    @POST("get_getrent_setrents")
    Observable<BaseModel<BaseListForDataBean<RentBean>>> getRent(@Body RequestBody body);

    //租赁（收藏）
    @POST("get_flog")
    Observable<BaseModel<BaseListForDataBean<RentBean>>> getRentCollection(@Body RequestBody body);

    //租赁--租赁详情
    @POST("get_getrent_setrents")
    Observable<BaseModel<RentBean>> getRentDetails(@Body RequestBody body);
    //租赁--租赁管理列表
    @POST("get_my_getrent_setrents")
    Observable<BaseModel<BaseListForDataBean<RentBean>>> getRentManagement(@Body RequestBody body);
    //租赁--添加租赁信息 1-添加 2-编辑
    @POST("set_getrent_setrents")
    Observable<BaseModel> submitRent(@Body RequestBody body);
    //租赁--删除租赁
    @POST("del_my_getrent_setrents")
    Observable<BaseModel> delRent(@Body RequestBody body);

    //请求设计院信息
    @POST("get_design_institute_list")
    Observable<BaseModel<BaseListForDataBean<DesignBean>>> getDesign(@Body RequestBody body);
    //设计院信息（收藏）
    @POST("get_flog")
    Observable<BaseModel<BaseListForDataBean<DesignBean>>> getDesignCollection(@Body RequestBody body);
    //请求设计院详情
    @POST("get_design_institute_detail")
    Observable<BaseModel<DesignBean>> getDesignDetails(@Body RequestBody body);

    //点赞和收藏
    @POST("set_flog")
    Observable<BaseModel> collection(@Body RequestBody body);

    //发起拼单
    @POST("initiate_single")
    Observable<BaseModel> addCollage(@Body RequestBody body);

    //我的拼单
    @POST("get_my_signle_list")
    Observable<BaseModel<MyCollageBean>> getMyCollage(@Body RequestBody body);

    //添加意见反馈
    @POST("addfeedback")
    Observable<BaseModel> addFeedback(@Body RequestBody body);

    //绑定手机号
    @POST("bind_tel")
    Observable<BaseModel<UserInfoBean>> bindPhone(@Body RequestBody body);

    //单人列表
    @POST("get_single_user_list")
    Observable<BaseModel<SinglePlayerListBean>> getSinglePlayer(@Body RequestBody body);

    //主动约谈 1主动联系  2主动联系不显示
    @POST("click_tel")
    Observable<BaseModel<TelBean>> clickTel(@Body RequestBody body);

    //版本控制 是否显示质量效果图
    @POST("rule_forum")
    Observable<BaseModel> changeForumState(@Body RequestBody body);

    //关于我们
    @POST("about_us")
    Observable<BaseModel<AboutBean>> getAbout(@Body RequestBody body);

    //历史搜索
    @POST("history_search")
    Observable<BaseListModel<HistorySearchBean>> getHistorySearch(@Body RequestBody body);

    //轮播图
    @POST("sowing_map")
    Observable<BaseModel<BannerBean>> getBannerList(@Body RequestBody body);

    //意见建议
    @POST("suggestions_add")
    Observable<BaseModel> Addsuggestions(@Body RequestBody body);

    //常去的版块
    @POST("get_offten_go")
    Observable<BaseListModel<HomeForumDataBean>> getOftenForum(@Body RequestBody body);


    //--------------------------拼铺---------------------------------------

    //请求拼铺信息
    @POST("get_tile_type_list")
    Observable<BaseModel<BaseListForDataBean<TileDetails>>> getTileTypeList(@Body RequestBody body);

    //拼铺详情
    @POST("get_tile_detail")
    Observable<BaseModel<TileDetails>> getTileDetails(@Body RequestBody body);

    //--------------------------上传图片---------------------------------------

    @POST("single_file_upload")
    Observable<ImageBean> uploadImageData(@Body RequestBody body);

  //求助找砖--求助找砖列表
    @POST("help_see_list")
    Observable<BaseModel<BaseListForDataBean<ProjectQueryBean>>> getHelpToSee(@Body RequestBody body);

    //求助找砖--求助找砖详情
    @POST("help_see_detail")
    Observable<BaseModel<ProjectQueryBean>> getHelpToSeeDetails(@Body RequestBody body);

    //广播砖管理--求助找砖管理列表
    @POST("my_help_see_list")
    Observable<BaseModel<BaseListForDataBean<ProjectQueryBean>>> getHelpToSeeManagement(@Body RequestBody body);

    //求助找砖--添加求助找砖信息 1-添加 2-编辑
    @POST("help_see")
    Observable<BaseModel> submitHelpToSee(@Body RequestBody body);

    //求助找砖--删除求助找砖
    @POST("my_help_see_del")
    Observable<BaseModel> delHelpToSee(@Body RequestBody body);

    //找打图--找打图详情
    @POST("drawing_part_detail")
    Observable<BaseModel<TenderingServiceBean>> getFindPlotDetails(@Body RequestBody body);

    //找打图--找打图列表
    @POST("drawing_part_list")
    Observable<BaseModel<BaseListForDataBean<TenderingServiceBean>>> getFindPlot(@Body RequestBody body);

    //找打图（收藏）
    @POST("get_flog")
    Observable<BaseModel<BaseListForDataBean<TenderingServiceBean>>> getTenderingServiceCollection(@Body RequestBody body);

    //广播砖管理--找打图管理列表
    @POST("my_drawing_part_list")
    Observable<BaseModel<BaseListForDataBean<ThreeModulesBean>>> getFindPlotManagement(@Body RequestBody body);

    //求助找砖--添加找打图信息 1-添加 2-编辑
    @POST("drawing_part")
    Observable<BaseModel> submitFindPlot(@Body RequestBody body);

    //求助找砖--删除找打图
    @POST("my_drawing_part_del")
    Observable<BaseModel> delFindPlot(@Body RequestBody body);


    //大咖合拼 拼单列表
    @POST("get_collage_list")
    Observable<BaseModel<CollageListBean>>getCollageList(@Body RequestBody requestBody);
    //大咖详情 拼单列表
    @POST("get_collage_detail")
    Observable<BaseModel<CollageDetailsBean>>getCollageDetails(@Body RequestBody requestBody);
    //搜索拼单列表
    @POST("search_collage")
    Observable<BaseModel<CollageListBean>>searchCollage(@Body RequestBody requestBody);

}
