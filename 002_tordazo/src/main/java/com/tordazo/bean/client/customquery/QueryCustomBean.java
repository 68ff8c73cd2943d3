package com.tordazo.bean.client.customquery;

public class QueryCustomBean {
}
