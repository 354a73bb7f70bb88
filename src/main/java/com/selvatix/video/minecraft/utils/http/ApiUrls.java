/*
 * Builds the absolute address of each server script by joining host, one of three path prefixes
 * and a fixed script name. The strings are joined again on every call, so nothing is cached and a
 * change to any public field shows up in the next URL returned. Video listing, search and play
 * scripts sit under moapiPath, account scripts under memberPath, and the play and like counters
 * under countapiPath.
 */
package com.selvatix.video.minecraft.utils.http;

/**
 *
 * 所有的API请求地址
 */
public class ApiUrls {
    /**
     * Public and non-final, so assigning it at runtime moves every endpoint at once; it holds the
     * scheme with no trailing slash, since each path prefix begins with one.
     */
    public static String host = "https://api.video-app.example";
    /**
     * Prefix for the video catalogue scripts; it must start with a slash because it is appended
     * straight after host.
     */
    public static String moapiPath = "/moapi";
    /**
     * Prefix for login, registration, password and profile scripts.
     */
    public static String memberPath = "/member";
    /**
     * Prefix for the statistics scripts that record plays and likes.
     */
    public static String countapiPath = "/countapi";
    
    /**
     * 查看更多
     * */
    public static String getMoreVideoListUrl(){
    	// With the fields as declared this yields host + "/moapi/video_more_video_list.php"; every
    	// other getter follows the same pattern with its own prefix and script name.
    	return host + moapiPath + "/video_more_video_list.php";
    }
    
    /**
     * 推荐视频
     * */
    public static String getIndexAlbumUrl(){
    	return host + moapiPath + "/video_index_album.php";
    }
    
    
    /**
     * 视频列表
     * */
    public static String getRankListUrl(){
    	return host + moapiPath + "/video_rank_list.php";
    }
    
    /**
     * 获取我关注的所有专辑标签列表
     * */
    public static String getAuthorCategoryListUrl(){
    	return host + moapiPath + "/video_author_category_list.php";
    }
    
    /**
     * 获取所有专辑标签列表
     * */
    public static String getCategoryListUrl(){
    	return host + moapiPath + "/video_category_list.php";
    }
    
    /**
     * 根据专辑获取小视频列表
     * */
    public static String getCategoryVideoListUrl(){
    	return host + moapiPath + "/video_category_video_list.php";
    }
    
    /**
     * 视频播放
     * */
    public static String getPlayUrl(){
    	return host + moapiPath + "/video_play.php";
    }
    
    /**
     * 登录
     * */
    public static String getLoginUrl(){
    	return host + memberPath + "/login.php";
    }
    
    /**
     * 获取验证码
     * */
    public static String getPhoneCodeUrl(){
    	return host + memberPath + "/get_phone_code.php";
    }
    
    /**
     * 注册
     * */
    public static String getRegUrl(){
    	return host + memberPath + "/reg.php";
    }
    
    /**
     * 设置密码
     * */
    public static String getSetPwdUrl(){
    	return host + memberPath + "/set_pwd.php";
    }
    
    
    /**
     * 获得地区小视频列表
     * */
    public static String getAreaVideoListUrl(){
    	return host + moapiPath + "/video_area_video_list.php";
    }
    
    /**
     * 用户信息
     * */
    public static String getUserInfoUrl(){
    	return host + memberPath + "/get_user_info.php";
    }
    
    /**
     * 更新用户信息
     * */
    public static String getUpdateUserInfoUrl(){
    	return host + memberPath + "/update_user_info.php";
    }
    
    /**
     *重置密码
     * */
    public static String getResetPwdUrl(){
    	return host + memberPath + "/reset_pwd.php";
    }
    
    /**
     *上传头像
     * */
    public static String getUpdateUserPictureUrl(){
    	return host + memberPath + "/update_user_picture.php";
    }
    
    /**
     *我的发布
     * */
    public static String getMyVideoListUrl(){
    	return host + memberPath + "/my_video_list.php";
    }
    
    /**
     *推荐达人
     * */
    public static String getRecomUserListUrl(){
    	return host + memberPath + "/recom_user_list.php";
    }
    
    /**
     *记录视频播放
     * */
    public static String getVideoAppCountUrl(){
    	return host + countapiPath + "/video_app_count.php";
    }
    
    /**
     *记录小视频点赞
     * */
    public static String getVertCountUrl(){
    	return host + countapiPath + "/vert_count.php";
    }
    
    /**
     *查询视频或者达人
     * */
    public static String getSearchUrl(){
    	return host + moapiPath + "/video_search.php";
    }

    
    /**
     * 小视频
     * */
    public static String getCommonVertUrl(){
    	return host + moapiPath + "/video_common_vert.php";
    }
}
