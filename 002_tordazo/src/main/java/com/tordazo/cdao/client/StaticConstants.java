package com.tordazo.cdao.client;

/*
 * 静态数组常量定义
 */
public class StaticConstants {
    /*
	用于标注三个客户分别表名
    */
	public static String client_type[][]= {
			{"1", "cmt_p_cb_client", "储备客户表"},
			{"2", "CMT_p_qz_client", "潜在客户表"},
			{"3", "en_p_cj_client", "成交客户表"}
		};
}
