package com.rendano.daikuanchaoshi.bean.js;

import java.util.List;

/**
 * The dialog and view command the page sends; most display fields live in the nested Query, not at
 * this level.
 */
public class ViewJs {

    /**
     * callback : js回调方法名称
     * action : 可选值alert，confirm，routerChangeView，其中routerChangeView调用时携带返回功能
     * query : ------
     * title : int 或者String RouterView.Action#DIV_SHOW_HIDE,IntentView 才有
     * centerText : String toast
     * cancelable:DIV_SHOW_HIDE 是否消失
     * listenerPath : intentView 指定跳转的h5地址
     * leftText : 左侧指定
     * rightText : 右侧指定
     * topText : 顶部指定
     * bottomText : 底部指定
     * leftClick : h内函数名称，携带参数
     * rightClick : h内函数名称，携带参数数组
     */

    public String callback;
    public String action;
    public Query query;

    /**
     * Unused fields stay null or false; leftClick and rightClick are lists of strings.
     */
    public static class Query {
        /**
         * title : 标题
         * msg : 强制更新取决于内容web.newVersionView的设置
         * centerText : String toast
         * cancelable:DIV_SHOW_HIDE 是否消失
         * <p>
         * listenerPath : intentView 指定跳转的h5地址
         * <p>
         * leftText : 左侧指定
         * rightText : 右侧指定
         * topText : 顶部指定
         * bottomText : 底部指定
         * leftClick : h内函数名称，携带参数
         * rightClick : h内函数名称，携带参数数组
         * appId :
         * path:
         * pageUrl: openAppView 打开的页面地址（关于页）
         * clickValue: 点击弹出框, 对应的消失值
         */

        public String title;
        public String msg;
        public String centerText;
        public boolean cancelable;
        public String listenerPath;
        public String leftText;
        public String rightText;
        public String topText;
        public String bottomText;
        public List<String> leftClick;
        public List<String> rightClick;
        public String appId;
        public String path;
        public String pageUrl;
        public String clickValue;
    }
}
