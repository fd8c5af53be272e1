package com.belderix.base.netapi.entity;

/**
 * 请求返回通用Entity接口
 */
public interface ParserEntity {

}
