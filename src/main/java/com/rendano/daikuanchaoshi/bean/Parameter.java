/*
 * Groups a bank card method code with lists of AuthDomain and ParameterDetail entries.
 */
package com.rendano.daikuanchaoshi.bean;

import java.util.List;

public class Parameter{
    public int bankcardmethod;           //0,人行1,支付宝2,微信
    public List<AuthDomain> authdomainlist;
    public List<ParameterDetail> borrowlist;

}
