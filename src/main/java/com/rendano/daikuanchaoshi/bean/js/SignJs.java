package com.rendano.daikuanchaoshi.bean.js;

/**
 * 通知原生app进行签署
 * productId, 产品id
 * companyId, 公司id
 * count,    需要签署的数量
 */
public class SignJs {
    public int productId;
    public int companyId;
    public int count;
}
