/*
 * Checks uppercase MD5 hex for ASCII and multibyte UTF-8 input; the first expected digest starts
 * with zero.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * MD5Util测试类
 */
public class MD5UtilTest {
    
    @Test
    public void givesUppercaseDigestOfUtf8BytesKeepingLeadingZero() throws Exception {
        assertEquals("0CC175B9C0F1B6A831C399E269772661", MD5Util.getMD5("a"));
        assertEquals("48B602DC6506FAED1454DC5FDDF28F34", MD5Util.getMD5("XXX商户"));
    }
}
