package com.tordazo.bean.mywork;

public class CalloutMyWorkBean {
}
