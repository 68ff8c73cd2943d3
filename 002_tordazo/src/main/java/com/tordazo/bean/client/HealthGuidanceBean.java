package com.tordazo.bean.client;

public class HealthGuidanceBean {
}
