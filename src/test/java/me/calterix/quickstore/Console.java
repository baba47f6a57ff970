package me.calterix.quickstore;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import console.ConsoleServer;

/** Types lines into the stand-in server, which loads the plug-in from plugin.yml as the README's console does. */
final class Console {

    private Console() {
    }

    /** Everything the server printed, from enabling the plug-in to disabling it. */
    static String run(File root, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ConsoleServer(root, new PrintStream(out, true, "UTF-8")).run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString("UTF-8");
    }

    /** Each expected text stands in a line of the output, in this order. */
    static void assertInOrder(String output, String... expected) {
        String[] lines = output.split("\n");
        int line = 0;
        for (String text : expected) {
            while (line < lines.length && !lines[line].contains(text)) {
                line++;
            }
            if (line++ == lines.length) {
                fail("\"" + text + "\" is missing, or out of order, in:\n" + output);
            }
        }
    }
}
