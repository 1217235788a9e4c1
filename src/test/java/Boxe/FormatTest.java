/*
 * Writes hand-built resource files under Boxe/res in the test classpath and loads them with
 * PGraphicObj.Load and the PSprite constructor. Each field is then checked in file order.
 * Phone.start runs first, so the game is up when the files load.
 */
package Boxe;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class FormatTest {

    static void write(String name, byte[] bytes) throws Exception {
        // The loaders find the named file under the classpath root plus Boxe/res. mkdirs creates
        // that folder on first use.
        File file = new File(new File(FormatTest.class.getResource("/").toURI()), "Boxe/res/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    @Test
    public void aTiledBackgroundFileIsReadInItsOrder() throws Exception {
        Phone.start();
        // 3 tiles, 2 collision bytes a tile to skip, width 200 and height 1 (little-endian), the map.
        byte[] file = new byte[1 + 24 + 6 + 4 + 200];
        file[0] = 3;
        // Bytes 1 to 24 are the tile pictures, eight bytes for each of the 3 tiles. The file holds
        // no mask bytes, and the test expects every mask byte to be 0xFF.
        Arrays.fill(file, 1, 25, (byte) 0x81);
        // Bytes 25 to 30 are the two collision bytes per tile that the loader skips.
        Arrays.fill(file, 25, 31, (byte) 0x7F);
        // Width 200 sits in byte 31 (low) and byte 32 (high, zero), and height 1 sits in bytes 33
        // and 34. As a signed byte, 200 is -56, so reading 200 proves the low byte is taken
        // unsigned.
        file[31] = (byte) 200;
        file[33] = 1;
        // The map starts at offset 35 and has 200 x 1 cells, one byte each.
        Arrays.fill(file, 35, 235, (byte) 5);
        write("test_back.dat", file);
        PGraphicObj.Load("test_back.dat");
        assertEquals(3, PGraphicObj._nBloc);
        assertEquals(Arrays.toString(Arrays.copyOfRange(file, 1, 25)), Arrays.toString(PGraphicObj._blocBank));
        byte[] mask = new byte[24];
        Arrays.fill(mask, (byte) 0xFF);
        assertEquals(Arrays.toString(mask), Arrays.toString(PGraphicObj._maskBank));
        assertEquals(200, PGraphicObj._sizeX);
        assertEquals(1, PGraphicObj._sizeY);
        assertEquals(Arrays.toString(Arrays.copyOfRange(file, 35, 235)), Arrays.toString(PGraphicObj._blocs));
    }

    @Test
    public void aSpriteFileIsReadInItsOrder() throws Exception {
        Phone.start();
        // A skipped byte, 8 x 1 pixels, 200 frames (little-endian), the pictures, the masks.
        byte[] file = new byte[5 + 200 + 200];
        // Byte 0 is skipped, so its value 9 must not reach any field.
        file[0] = 9;
        file[1] = 8;
        file[2] = 1;
        // 200 frames is 0xC8 in byte 3 with zero in byte 4, again read unsigned. At 8 x 1 pixels
        // each frame takes one byte, so the file holds 200 picture bytes and then 200 mask bytes.
        file[3] = (byte) 200;
        // Markers in the last picture byte and the first mask byte check where one array ends and
        // the other begins.
        file[5 + 199] = 1;
        file[5 + 200] = 2;
        write("test_sprite.dat", file);
        PSprite sprite = new PSprite("test_sprite.dat");
        assertEquals("8 1 200", sprite._sizeX + " " + sprite._sizeY + " " + sprite._maxFrame);
        assertEquals(1, sprite._pict[199]);
        assertEquals(2, sprite._mask[0]);
    }
}
