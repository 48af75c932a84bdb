package com.mobile.oa.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * SOAP 请求体: the envelope around one operation ("ser:doLogin") and its arguments.
 */
public class Node {

    private static final MediaType XML = MediaType.parse("text/xml; charset=utf-8");
    /** Marks a value made by getSubParameter: it is inserted as XML, not escaped. */
    private static final String RAW = "\u0001";

    public static RequestBody getParameter(String op, Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        List<String> keys = new ArrayList<>(params.keySet());
        // argN keys in numeric order (arg10 after arg9): the services read them by position
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return a.length() != b.length() && a.startsWith("arg") && b.startsWith("arg")
                        ? a.length() - b.length() : a.compareTo(b);
            }
        });
        for (String key : keys) {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                body.append('<').append(key).append("/>");
            } else {
                body.append('<').append(key).append('>')
                        .append(value.startsWith(RAW) ? value.substring(1) : escape(value))
                        .append("</").append(key).append('>');
            }
        }
        return envelope(op, body.toString());
    }

    public static RequestBody getParameterWeb(String op, Map<String, String> params) {
        return getParameter(op, params);
    }

    public static RequestBody getParameters(String op) {
        return envelope(op, "");
    }

    public static String getSubParameter(Map<String, String> fields) {
        StringBuilder xml = new StringBuilder(RAW);
        for (String key : new java.util.TreeSet<>(fields.keySet())) {
            String value = fields.get(key);
            xml.append('<').append(key).append('>').append(value == null ? "" : escape(value))
                    .append("</").append(key).append('>');
        }
        return xml.toString();
    }

    private static RequestBody envelope(String op, String args) {
        return RequestBody.create(XML, "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:ser=\"http://impl.service.app/\" xmlns:web=\"http://impl.webService.taiji.com/\">"
                + "<soapenv:Header/><soapenv:Body><" + op + ">" + args + "</" + op + ">"
                + "</soapenv:Body></soapenv:Envelope>");
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
