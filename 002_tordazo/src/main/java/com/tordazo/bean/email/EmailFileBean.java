package com.tordazo.bean.email;

public class EmailFileBean {
}
