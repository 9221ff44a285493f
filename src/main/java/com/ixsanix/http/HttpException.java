package com.ixsanix.http;

public enum HttpException {

    EXCEPTION_NO_NET,  //没有网络

    EXCEPTION_SERVER_UNCONNECT,  // 未连接到服务器

    EXCEPTION_SERVER_DATA_ERR,  //返回的数据为空

    EXCEPTION_SERVER_KNOWN,   //服务器返回 其他 状态码
}
