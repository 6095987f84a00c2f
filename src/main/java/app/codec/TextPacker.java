/*
 * Packs text into groups of three small values. Carriage return becomes 0, '*' 1, '>' 2 and space
 * 3, digits become 4 to 13 and capital letters 14 to 39. Each full group goes to
 * BaseEncoder.flush. The encode loop ends when the input runs out, or when
 * CodecUtils.countMatching does not return three after a flushed group; finish then settles the
 * unflushed tail.
 */
package app.codec;

import encoding.CodecUtils;

public final class TextPacker extends BaseEncoder {
    @Override
    public final void encode(EncodingState encodingState) {
        StringBuilder charBuffer = new StringBuilder();
        while (encodingState.hasMore()) {
            char currentChar = encodingState.nextChar();
            // Position moves forward before encoding, so the countMatching check below starts just
            // past the character read here.
            encodingState.position++;
            encodeChar(currentChar, charBuffer);

            if (charBuffer.length() % 3 == 0) {
                BaseEncoder.flush(encodingState, charBuffer);
                int matchingCount = CodecUtils.countMatching(encodingState.data, encodingState.position, 3);
                if (matchingCount != 3) {
                    encodingState.status = 0;
                    break;
                }
            }
        }
        finish(encodingState, charBuffer);
    }

    @Override
    public final int getChunkSize() {
        return 3;
    }

    @Override
    public final int encodeChar(char c, StringBuilder out) {
        if (c != '\r') {
            if (c != ' ') {
                if (c != '*') {
                    if (c != '>') {
                        // Example: '7' (55) gives 55 + 4 - 48 = 11, and 'A' (65) in the next
                        // branch gives 65 + 14 - 65 = 14.
                        if (c >= '0' && c <= '9') {
                            out.append((char) (c + 4 - 48));
                            return 1;
                        } else if (c >= 'A' && c <= 'Z') {
                            out.append((char) (c + 14 - 65));
                            return 1;
                        } else {
                            CodecUtils.unsupported(c);
                            throw null;
                        }
                    } else {
                        out.append((char) 2);
                        return 1;
                    }
                } else {
                    out.append((char) 1);
                    return 1;
                }
            } else {
                out.append((char) 3);
                return 1;
            }
        } else {
            out.append((char) 0);
            return 1;
        }
    }

    @Override
    public final void finish(EncodingState encodingState, StringBuilder remainingChars) {
        encodingState.flushPending();
        int availableSpace = encodingState.sizeInfo.capacity - encodingState.offset();
        int remainingLength = remainingChars.length();
        // Buffered values that never reached a flush are handed back by moving position back over
        // them.
        encodingState.position -= remainingLength;

        int pendingCount = encodingState.pendingCount();
        // Padding is skipped only when the pending count and the free space are both 0 or both 1;
        // for example, 1 pending with 2 free still writes the byte.
        boolean needsPadding = (pendingCount > 1) || (availableSpace > 1) || (pendingCount != availableSpace);
        if (needsPadding) {
            encodingState.writeByte('\u00fe');
        }
        if (encodingState.status < 0) {
            encodingState.status = 0;
        }
    }
}
