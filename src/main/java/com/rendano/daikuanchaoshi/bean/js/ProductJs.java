/*
 * Page request holding a page URL and a free-form Gson JsonObject of params.
 */
package com.rendano.daikuanchaoshi.bean.js;

import com.google.gson.JsonObject;

public class ProductJs {

    /**
     * pageUrl : /#/product
     * params : {"productUrl":"123","callback":"block2","params":{"model":1}}
     */

    public String pageUrl;
    public JsonObject params;
}
