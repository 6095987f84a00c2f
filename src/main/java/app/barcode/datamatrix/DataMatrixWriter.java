/*
 * Turns a text message into a Data Matrix bitmap in four stages run by encode. encodeHighLevel
 * converts the message to data codewords with a chain of mode encoders and pads them to the chosen
 * symbol's capacity. ErrorCorrection then appends check codewords, and placeModules lays each
 * codeword's bits into a SymbolMatrix along diagonal sweeps. encodeLowLevel frames those data
 * regions with solid and alternating edges, and convertByteMatrixToBitMatrix scales the result
 * into a BitMatrix. The shape and size hints reach both high-level encoding and symbol selection,
 * so both steps work from the same constraints.
 */
package app.barcode.datamatrix;

import app.barcode.Dimension;
import app.barcode.Writer;
import app.barcode.common.BitMatrix;
import app.bytes.ByteMatrix;
import app.codec.Base256Encoder;
import app.codec.BaseEncoder;
import app.codec.C40Encoder;
import app.codec.EdifactEncoder;
import app.codec.Encoder;
import app.codec.EncoderContext;
import app.codec.ErrorCorrection;
import app.codec.SymbolInfo;
import app.codec.SymbolMatrix;
import app.codec.TextPacker;
import app.encoding.AsciiEncoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

/**
 * This object renders a Data Matrix code as a {@link BitMatrix}.
 */
public final class DataMatrixWriter implements Writer {

  /**
   * Requires non-null contents and hints, since isEmpty and hints.get are called on them directly.
   * An empty message, or any format other than DATA_MATRIX, is rejected with
   * IllegalArgumentException before any work is done.
   */
  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          Map hints) {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // When a hint is absent, the defaults apply: no forced shape and no size bounds. A hint value
    // of the wrong type fails with ClassCastException at its cast.
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;

    SymbolShapeHint requestedShape = (SymbolShapeHint)hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
    if (requestedShape != null) {
      shape = requestedShape;
    }

    Dimension requestedMinSize = (Dimension)hints.get(EncodeHintType.MIN_SIZE);
    if (requestedMinSize != null) {
      minSize = requestedMinSize;
    }

    Dimension requestedMaxSize = (Dimension)hints.get(EncodeHintType.MAX_SIZE);
    if (requestedMaxSize != null) {
      maxSize = requestedMaxSize;
    }

    //1. step: Data encodation
    String encoded = encodeHighLevel(contents, shape, minSize, maxSize);

    // The symbol is chosen from the padded codeword count, using the same shape and bounds that
    // encodeHighLevel used when it sized the padding.
    SymbolInfo symbolInfo = SymbolInfo.select(encoded.length(), shape, minSize, maxSize);

    //2. step: ECC generation
    String codewords = ErrorCorrection.addErrorCorrection(encoded, symbolInfo);

    //3. step: Module placement in Matrix
    SymbolMatrix matrix = new SymbolMatrix(codewords, symbolInfo.getDataWidth(), symbolInfo.getDataHeight());
    // placeModules fills the matrix in place, and encodeLowLevel reads its bits array, so
    // placement has to finish first.
    placeModules(matrix);

    //4. step: low-level encoding
    return encodeLowLevel(matrix, symbolInfo);
  }

  /**
   * Runs the encoders over the message and pads the codewords up to the symbol capacity.
   */
  private static String encodeHighLevel(String msg, SymbolShapeHint shape, Dimension minSize, Dimension maxSize) {

    // Array order matters. Encoders switch modes by writing an index into context.newEncoding, and
    // the padding step below tests indices 0, 4 and 5, which are the AsciiEncoder, EdifactEncoder
    // and Base256Encoder.
    Encoder[] encoders = {
      new AsciiEncoder(), new BaseEncoder(), new C40Encoder(),
      new TextPacker(), new EdifactEncoder(), new Base256Encoder()
    };

    // Shape and size bounds are set on the context so that the encoders and updateSymbol can
    // consult them.
    EncoderContext context = new EncoderContext(msg);
    context.shape = shape;
    context.minSize = minSize;
    context.maxSize = maxSize;

    if (msg.startsWith("")&& msg.endsWith("")) {
      context.appendCodeword('\u00ec');
      context.skipAtEnd = 2;
      context.pos+=7;
    } else if (msg.startsWith("")&& msg.endsWith("")) {
      context.appendCodeword('\u00ed');
      context.skipAtEnd = 2;
      context.pos+=7;
    }

    // Encoding starts in index 0, the AsciiEncoder.
    int encodingMode = 0;

    // Each call consumes input and may request a mode switch. A non-negative newEncoding becomes
    // the next mode and is reset to -1 so that the same request is not applied twice. The loop
    // ends only when hasMore reports no input left, so an encoder that never advances would keep
    // it running.
    while (context.hasMore()) {
      encoders[encodingMode].encode(context);
      int newEncoding = context.newEncoding;
      if (newEncoding >= 0) {
        context.newEncoding = -1;
        encodingMode = newEncoding;
      }
    }

    // len is read before updateSymbol, which sets the context.symbolInfo whose capacity is used
    // next.
    int len = context.getCodewordCount();

    context.updateSymbol();
    int capacity = context.symbolInfo.dataCapacity;

    // When room remains and the final mode is index 1, 2 or 3 (BaseEncoder, C40Encoder or
    // TextPacker), codeword 254 is appended before padding. Modes 0, 4 and 5 add nothing here.
    if (len < capacity) {
      if (encodingMode != 0 && encodingMode != 5
              && encodingMode != 4) {
        context.appendCodeword('\u00fe');
      }
    }

    StringBuilder codewords = context.codewords;
    // The first pad added is the fixed value 129; only the pads after it use the position formula.
    if (codewords.length() < capacity) {
      codewords.append('\u0081');
    }

    while (codewords.length() < capacity) {
      // pseudo-random pad codeword derived from its position
      int padding = (codewords.length() + 1) * 149 % 253 + 1 + 129;
      // With 5 codewords present: 6 * 149 = 894, 894 % 253 = 135, plus 130 gives 265, which
      // exceeds 254 and wraps to 11. Results therefore fall in 1..128 or 130..254.
      if (padding > 254) {
        padding -= 254;
      }
      codewords.append((char) padding);
    }

    return context.codewords.toString();
  }

  /**
   * Places the codewords into the matrix, walking it diagonally and handling the corner cases.
   */
  private static void placeModules(SymbolMatrix matrix) {
    // pos counts the codewords placed so far and is passed to module and utah as the codeword
    // index.
    int pos = 0;
    int row = 4;
    int col = 0;

    // Each corner block writes the eight bits of one codeword, numbered 1 to 8 in the last
    // argument, at fixed cells on opposite edges, and then advances pos.
    do {
      // special corner patterns
      if (row == matrix.numrows && col == 0) {
        matrix.module(matrix.numrows - 1, 0, pos, 1);
        matrix.module(matrix.numrows - 1, 1, pos, 2);
        matrix.module(matrix.numrows - 1, 2, pos, 3);
        matrix.module(0, matrix.numcols - 2, pos, 4);
        matrix.module(0, matrix.numcols - 1, pos, 5);
        matrix.module(1, matrix.numcols - 1, pos, 6);
        matrix.module(2, matrix.numcols - 1, pos, 7);
        matrix.module(3, matrix.numcols - 1, pos, 8);
        pos++;
      }
      // This block and the next test the same position, but they cannot both fire: numcols % 8 ==
      // 4 implies numcols % 4 == 0.
      if (row == matrix.numrows - 2 && col == 0 && matrix.numcols % 4 != 0) {
        matrix.module(matrix.numrows - 3, 0, pos, 1);
        matrix.module(matrix.numrows - 2, 0, pos, 2);
        matrix.module(matrix.numrows - 1, 0, pos, 3);
        matrix.module(0, matrix.numcols - 4, pos, 4);
        matrix.module(0, matrix.numcols - 3, pos, 5);
        matrix.module(0, matrix.numcols - 2, pos, 6);
        matrix.module(0, matrix.numcols - 1, pos, 7);
        matrix.module(1, matrix.numcols - 1, pos, 8);
        pos++;
      }
      if (row == matrix.numrows - 2 && col == 0 && matrix.numcols % 8 == 4) {
        matrix.module(matrix.numrows - 3, 0, pos, 1);
        matrix.module(matrix.numrows - 2, 0, pos, 2);
        matrix.module(matrix.numrows - 1, 0, pos, 3);
        matrix.module(0, matrix.numcols - 2, pos, 4);
        matrix.module(0, matrix.numcols - 1, pos, 5);
        matrix.module(1, matrix.numcols - 1, pos, 6);
        matrix.module(2, matrix.numcols - 1, pos, 7);
        matrix.module(3, matrix.numcols - 1, pos, 8);
        pos++;
      }
      // This block fires only when row has run four past the bottom at column 2, and only for
      // widths divisible by 8.
      if (row == matrix.numrows + 4 && col == 2 && matrix.numcols % 8 == 0) {
        matrix.module(matrix.numrows - 1, 0, pos, 1);
        matrix.module(matrix.numrows - 1, matrix.numcols - 1, pos, 2);
        matrix.module(0, matrix.numcols - 3, pos, 3);
        matrix.module(0, matrix.numcols - 2, pos, 4);
        matrix.module(0, matrix.numcols - 1, pos, 5);
        matrix.module(1, matrix.numcols - 3, pos, 6);
        matrix.module(1, matrix.numcols - 2, pos, 7);
        matrix.module(1, matrix.numcols - 1, pos, 8);
        pos++;
      }
      // sweep up and to the right
      do {
        // Out-of-grid positions are skipped so that a diagonal can start or end off the matrix.
        // Cells already set, such as corner cells, are passed over without using a codeword. Note
        // that hasBit takes (col, row) while utah takes (row, col).
        if (row < matrix.numrows && col >= 0 && !matrix.hasBit(col, row)) {
          matrix.utah(row, col, pos);
          pos++;
        }
        row -= 2;
        col += 2;
      } while (row >= 0 && col < matrix.numcols);
      // Step from the end of the upward diagonal to the start of the next one: down one row, right
      // three columns.
      row++;
      col += 3;

      // sweep down and to the left
      do {
        if (row >= 0 && col < matrix.numcols && !matrix.hasBit(col, row)) {
          matrix.utah(row, col, pos);
          pos++;
        }
        row += 2;
        col -= 2;
      } while (row < matrix.numrows && col >= 0);
      // After the downward sweep, move down three rows and right one column, so successive
      // diagonals alternate direction. The outer loop stops once both row and column have left the
      // grid.
      row += 3;
      col++;
    } while (row < matrix.numrows || col < matrix.numcols);

    // fixed pattern when the lower right corner stays empty
    if (!matrix.hasBit(matrix.numcols - 1, matrix.numrows - 1)) {
      matrix.setBit(matrix.numcols - 1, matrix.numrows - 1, true);
      matrix.setBit(matrix.numcols - 2, matrix.numrows - 2, true);
    }
  }

  /**
   * Encode the given symbol matrix to a bit matrix.
   *
   * @param symbolMatrix The placed codewords.
   * @param symbolInfo The symbol info to encode.
   * @return The bit matrix generated.
   */
  private static BitMatrix encodeLowLevel(SymbolMatrix symbolMatrix, SymbolInfo symbolInfo) {
    // These are the data dimensions without edges, while the ByteMatrix uses the full symbol size.
    // matrixX and matrixY track the write position there and run ahead of x and y by one for every
    // edge cell written.
    int symbolWidth = symbolInfo.getDataWidth();
    int symbolHeight = symbolInfo.getDataHeight();

    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    int matrixY = 0;

    for (int y = 0; y < symbolHeight; y++) {
      // Fill the top edge with alternate 0 / 1
      int matrixX;
      // At the first data row of each region, a full-width row is written with dark cells at even
      // x, starting dark at x = 0.
      if ((y % symbolInfo.matrixHeight) == 0) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.setFlag(matrixX, matrixY, (x % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }
      matrixX = 0;
      // Each region of matrixWidth columns gets one solid dark cell before it and one cell after
      // it. The cell after is dark on even y, so the right edge alternates down the rows. For
      // example, with data width 8 and matrixWidth 8, the row writes 1 + 8 + 1 = 10 cells.
      for (int x = 0; x < symbolWidth; x++) {
        // Fill the left edge with full 1
        if ((x % symbolInfo.matrixWidth) == 0) {
          matrix.setFlag(matrixX, matrixY, true);
          matrixX++;
        }
        // bits is row-major with numcols per row, and only the value 1 counts as dark.
        matrix.setFlag(matrixX, matrixY, symbolMatrix.bits[symbolMatrix.numcols * y + x] == 1);
        matrixX++;
        // Fill the right edge with alternate 0 / 1
        if ((x % symbolInfo.matrixWidth) == symbolInfo.matrixWidth - 1) {
          matrix.setFlag(matrixX, matrixY, (y % 2) == 0);
          matrixX++;
        }
      }
      // The row advances before the bottom-edge check, so the solid bottom row lands just below
      // the region's last data row.
      matrixY++;
      // Fill the bottom edge with full 1
      if ((y % symbolInfo.matrixHeight) == symbolInfo.matrixHeight - 1) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.setFlag(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }

    return convertByteMatrixToBitMatrix(matrix);
  }

  /**
   * Side length of the output bitmap. Symbols no larger than this are scaled by an integer factor
   * and centred in a SCALE by SCALE matrix.
   */
  private static final int SCALE = 200;

  /**
   * Convert the {@link ByteMatrix} to {@link BitMatrix}.
   */
  private static BitMatrix convertByteMatrixToBitMatrix(ByteMatrix input) {
    int inputWidth = input.width;
    int inputHeight = input.height;
    int outputWidth = Math.max(SCALE, inputWidth);
    int outputHeight = Math.max(SCALE, inputHeight);

    // A 12 by 12 symbol gives multiple 200/12 = 16; it covers 192 cells, leaving (200 - 192) / 2 =
    // 4 on each side. A 16 by 48 symbol gives min(12, 4) = 4, so it is 64 wide with left padding
    // 68, and 192 high with top padding 4.
    int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
    BitMatrix output;

    // no padding when the symbol is larger than the default size
    if (SCALE < inputHeight || SCALE < inputWidth) {
      // If either side exceeds SCALE, that side's ratio is 1, so multiple is already 1 and the
      // output matches the input size with no offset.
      leftPadding = 0;
      topPadding = 0;
      output = new BitMatrix(inputWidth, inputHeight);
    } else {
      output = new BitMatrix(SCALE, SCALE);
    }

    // Every output cell is cleared first, so the padding and any cells outside the scaled symbol
    // stay light.
    int length = output.bits.length;
    for (int i = 0; i < length; i++) {
      output.bits[i] = 0;
    }
    // Each dark input cell becomes a multiple by multiple block at its scaled, padded offset;
    // light cells write nothing.
    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the bytematrix
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        if (input.get(inputX, inputY) == 1) {
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }

    return output;
  }

}
