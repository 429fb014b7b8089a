/*
 * Stand-in for the scrambled HTML parser (org.a.e_2) used by VideoUrlParser: reads the page of a
 * URLConnection (in the charset its Content-Type names, else UTF-8) and a(filter) returns the
 * text runs between tags, script bodies included, that the filter accepts.
 */
package org.a;

import org.a.g.h;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class e_2 {
    private static final Pattern CHARSET = Pattern.compile("charset=([\\w\\-]+)", Pattern.CASE_INSENSITIVE);
    private final String html;

    public e_2(URLConnection connection) throws h {
        String charset = "UTF-8";
        String type = connection.getContentType();
        if (type != null) {
            Matcher m = CHARSET.matcher(type);
            if (m.find()) {
                charset = m.group(1);
            }
        }
        try {
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                html = out.toString(charset);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new h("cannot read " + connection.getURL(), e);
        }
    }

    public NodeList a(org.a.a.a_2 filter) throws h {
        List<TextNode> nodes = new ArrayList<>();
        int pos = 0;
        while (pos < html.length()) {
            int tag = html.indexOf('<', pos);
            int end = tag < 0 ? html.length() : tag;
            if (end > pos) {
                String text = html.substring(pos, end);
                if (filter.accept(text)) {
                    nodes.add(new TextNode(text));
                }
            }
            if (tag < 0) {
                break;
            }
            if (html.startsWith("<!--", tag)) {
                int close = html.indexOf("-->", tag + 4);
                pos = close < 0 ? html.length() : close + 3;
                continue;
            }
            int close = html.indexOf('>', tag);
            if (close < 0) {
                throw new h("unclosed tag at " + tag, null);
            }
            pos = close + 1;
            if (html.regionMatches(true, tag, "<script", 0, 7)) {
                // a script body is one text run, whatever '<' it holds
                int bodyEnd = html.toLowerCase().indexOf("</script", pos);
                bodyEnd = bodyEnd < 0 ? html.length() : bodyEnd;
                String body = html.substring(pos, bodyEnd);
                if (body.length() > 0 && filter.accept(body)) {
                    nodes.add(new TextNode(body));
                }
                pos = bodyEnd;
            }
        }
        return new NodeList(nodes.toArray(new TextNode[0]));
    }
}
