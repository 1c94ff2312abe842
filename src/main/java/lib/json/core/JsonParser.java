/*
 * Parses a Reader into a JsonElement tree: the public parse wraps it in a JsonReader, the private
 * one reads one value leniently through Streams.parse, and any content left before END_DOCUMENT
 * then fails. Lexer and number errors become JsonParseException, I/O errors JsonIOException.
 */
package lib.json.core;

import lib.json.core.internal.Streams;

import java.io.IOException;
import java.io.Reader;

public final class JsonParser {
    public static JsonElement parse(Reader json) {
        try {
            lib.json.core.stream.JsonReader jsonReader = new lib.json.core.stream.JsonReader(json);
            JsonElement parse = parse(jsonReader);
            // A JsonNull result skips the trailing-content check.
            if (!(parse instanceof JsonNull) && jsonReader.peek() != lib.json.core.stream.JsonToken.END_DOCUMENT) {
                throw new JsonParseException("Did not consume the entire document.");
            }
            return parse;
        } catch (lib.json.core.stream.JsonLexerException e) {
            throw new JsonParseException(e);
        } catch (IOException e2) {
            throw new JsonIOException(e2);
        } catch (NumberFormatException e3) {
            throw new JsonParseException(e3);
        }
    }

    private static JsonElement parse(lib.json.core.stream.JsonReader reader) {
        boolean lenient = reader.isLenient();
        // Leniency is restored in finally, so the reader keeps its own setting even when parsing
        // throws.
        reader.setLenient(true);
        try {
            return Streams.parse(reader);
        } catch (StackOverflowError e) {
            throw new JsonParseError("Failed parsing JSON source: " + reader + " to Json", e);
        } catch (OutOfMemoryError e2) {
            throw new JsonParseError("Failed parsing JSON source: " + reader + " to Json", e2);
        } finally {
            reader.setLenient(lenient);
        }
    }
}
