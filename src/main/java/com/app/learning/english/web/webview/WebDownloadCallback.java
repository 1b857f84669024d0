package com.app.learning.english.web.webview;

/**
 * web下载事件
 */

public interface WebDownloadCallback {
    /**
     * 下载回调事件
     *
     * @param url                下载 URL
     * @param userAgent          webview的useragent
     * @param contentDisposition 可能用于磁盘存储命名的Content-Disposition信息
     * @param mimetype           从服务器发送的响应中获得的返回资源的MIMEtype
     * @param contentLength      服务器在响应头中声明的内容长度
     */
    void onDownload(String url, String userAgent,
                    String contentDisposition, String mimetype,
                    long contentLength);
}
