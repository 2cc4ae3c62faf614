// Stand-in for the app's obfuscated string decoder: decodes nothing and always fails.
package com.c.a;

import java.security.GeneralSecurityException;

public class a {
    public static String a(String password, String text) throws GeneralSecurityException {
        throw new GeneralSecurityException("decoder stand-in: no key");
    }
}
