package com.tordazo.bean.wjdc;

public class PQAnswerBean {
}
