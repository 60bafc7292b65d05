package com.cyridor.xiaoguanjia.model.entity;

/**
 * The info of answers that carry no data (null or {}).
 */
public class NoResponse {
}
