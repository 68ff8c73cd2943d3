package com.tordazo.bean.client.deputation;

public class DeputationBean {
}
