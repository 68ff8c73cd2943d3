package com.tordazo.bean.product;

public class TyProductClassBean {
}
