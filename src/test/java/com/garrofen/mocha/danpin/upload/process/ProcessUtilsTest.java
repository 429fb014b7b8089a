/*
 * Tests two process helpers. findPid scans ps-style output for the row whose name equals a given
 * path and gives -1 when none does. execute runs a command, passes its output to a callback and
 * returns the exit code.
 */
package com.garrofen.mocha.danpin.upload.process;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;

public class ProcessUtilsTest {

    /**
     * The two rows differ only by the ".old" suffix, so a prefix or substring match on the name
     * would return 812 instead of 977.
     */
    private static final String PS = "USER     PID   PPID  VSIZE  RSS     WCHAN    PC         NAME\n"
            + "u0_a12    812   190   5120   1024  ffffffff 00000000 S /data/data/app/lib/libffmpeg.so.old\n"
            + "u0_a12    977   190   5120   1024  ffffffff 00000000 S /data/data/app/lib/libffmpeg.so\n";

    @Test
    public void findsThePidOfTheProcessRunningExactlyThatPathOrMinusOne() throws Exception {
        assertEquals(977, ProcessUtils.findPid(new BufferedReader(new StringReader(PS)), "/data/data/app/lib/libffmpeg.so"));
        assertEquals(-1, ProcessUtils.findPid(new BufferedReader(new StringReader(PS)), "/data/data/app/lib/other"));
    }

    @Test
    public void passesTheProcessOutputToTheCallbackAndReturnsItsExitCode() throws Exception {
        final StringBuilder out = new StringBuilder();
        // The shell prints one line and then exits with 3, so both the callback text and a
        // non-zero exit code are checked; the expected text ends with echo's newline.
        int code = ProcessUtils.execute(new String[] {"sh", "-c", "echo Duration: 00:00:15.32, start; exit 3"},
                new ProcessUtils.OutputCallback() {
                    @Override
                    public void onOutput(char[] chars) {
                        out.append(chars);
                    }
                });
        assertEquals(3, code);
        assertEquals("Duration: 00:00:15.32, start\n", out.toString());
    }
}
