/*
 * Stand-in for xUtils 2's RequestParams: headers, content type and the request body (an entity,
 * or files and strings sent as multipart/form-data).
 */
package com.lidroid.xutils.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    private static final String BOUNDARY = "----xutilsStubBoundary";
    private final List<Header> headers = new ArrayList<Header>();
    private final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();
    private String contentType;
    private HttpEntity bodyEntity;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public void addHeaders(List<Header> headers) {
        this.headers.addAll(headers);
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.put(name, file);
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public String getContentType() {
        return bodyParams.isEmpty() ? contentType : "multipart/form-data; boundary=" + BOUNDARY;
    }

    public boolean hasBody() {
        return bodyEntity != null || !bodyParams.isEmpty();
    }

    public void writeBody(OutputStream out) throws IOException {
        if (bodyParams.isEmpty()) {
            bodyEntity.writeTo(out);
            return;
        }
        for (Map.Entry<String, Object> e : bodyParams.entrySet()) {
            File file = (File) e.getValue();
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
    }
}
