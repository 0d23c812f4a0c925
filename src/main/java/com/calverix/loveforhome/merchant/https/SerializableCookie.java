/*
 * Makes an HttpClient Cookie serializable by writing eight of its values by hand, in a fixed
 * order, and rebuilding a BasicClientCookie from them on read. Both fields are transient, so
 * default serialization stores neither of them. The read sequence must match the write sequence
 * exactly. getCookie returns the rebuilt cookie after deserialization and the wrapped one
 * otherwise.
 */
package com.calverix.loveforhome.merchant.https;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * 用于HttpClient的Cookie实现Serializable接口的包装类
 */
public class SerializableCookie implements Serializable {
    /**
     * Changing this makes previously stored instances unreadable.
     */
    private static final long serialVersionUID = 6374381828722046732L;

    /**
     * Null in a deserialized instance, because transient fields are not restored; getCookie covers
     * this by preferring clientCookie.
     */
    private transient final Cookie cookie;
    private transient BasicClientCookie clientCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * Values not written here, such as ports or other attributes, are lost in a round trip.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getDomain());
        out.writeObject(cookie.getExpiryDate());
        out.writeObject(cookie.getPath());
        // Version and secure are written as primitives and must be read back with readInt and
        // readBoolean.
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.isSecure());
    }

    /**
     * Reads the values back in write order: name, value, comment, domain, expiry, path, version,
     * secure.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        clientCookie = new BasicClientCookie(name, value);
        clientCookie.setComment((String) in.readObject());
        clientCookie.setDomain((String) in.readObject());
        clientCookie.setExpiryDate((Date) in.readObject());
        clientCookie.setPath((String) in.readObject());
        clientCookie.setVersion(in.readInt());
        clientCookie.setSecure(in.readBoolean());
    }
}
