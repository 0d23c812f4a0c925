package com.calverix.loveforhome.merchant.base;

/**
 * 接口地址配置
 *
 */
public class ApiConfig {

    /**
     * 基础接口地址
     */
    public final static String baseUrl = "https://api.merchant-service.example";
}
