/*
 * Checks three small utility classes against fixed inputs. The first covers decoding Unicode
 * escapes over a char range. The second compares a file written into a temporary folder with an
 * MD5 digest. The third covers two numeric mappings: source-type conversion and image sample
 * sizes.
 */
package com.garrofen.mocha.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;

public class TextCodecTest {
    /**
     * TemporaryFolder creates a fresh directory before each test and deletes it afterwards, so the
     * written file and the missing path never outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void unescapesUnicodeButNotEscapedBackslashesOrBrokenEscapes() {
        // Each doubled backslash in source is one character at runtime. The string therefore holds
        // one valid escape, one escape behind an escaped backslash, and three malformed tails: too
        // few hex digits, non-hex digits, and a bare escape at the end.
        String text = "a\\u4e2d\\\\u4e2d\\u12\\uzzzz\\u";
        assertEquals("a中\\\\u4e2d\\u12\\uzzzz\\u", UnicodeUnescaper.unescape(text.toCharArray(), 0, text.length()));
        // Offset 1 and length 6 skip the leading x and cover exactly the six characters of the
        // escape.
        assertEquals("中", UnicodeUnescaper.unescape(("x" + "\\u4e2d").toCharArray(), 1, 6));
    }

    @Test
    public void md5CheckReadsTheWholeFile() throws Exception {
        File file = folder.newFile("patch.apk");
        FileOutputStream out = new FileOutputStream(file);
        out.write("hello".getBytes("UTF-8"));
        out.close();
        // The expected digest is accepted in upper case with a trailing space. The next checks, a
        // wrong last digit, a file that does not exist and a null digest, each give false.
        assertTrue(Md5Utils.checkMd5("5D41402ABC4B2A76B9719D911017C592 ", file));
        assertFalse(Md5Utils.checkMd5("5d41402abc4b2a76b9719d911017c593", file));
        assertFalse(Md5Utils.checkMd5("5d41402abc4b2a76b9719d911017c592", new File(folder.getRoot(), "missing")));
        assertFalse(Md5Utils.checkMd5(null, file));
    }

    @Test
    public void sourceTypesAndUploadSampling() {
        assertEquals(3, ActiveSourceUtils.convertSourceType(24));
        assertEquals(2, ActiveSourceUtils.convertSourceType(4));
        assertEquals(7, ActiveSourceUtils.convertSourceType(7));
        assertEquals(1, ImageUtil.sampleSize(1280, 720));
        assertEquals(4, ImageUtil.sampleSize(4000, 3000));
    }
}
