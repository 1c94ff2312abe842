package lib.json.core.stream;

import java.io.IOException;

/** The JSON text breaks the syntax. */
public final class JsonLexerException extends IOException {
    public JsonLexerException(Throwable cause) {
        super(cause);
    }
}
