/*
 * Writes an ItemStack through Bukkit's object stream into memory and encodes the bytes as Base64.
 * fromBase64 reverses both steps, so it reads only text that toBase64 produced.
 */
package me.ixrino.parkour;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * Turns an item into Base64 text and back, through Bukkit's object streams. Failures are thrown
 * unchecked, so both can be called from lambdas.
 */
public class Base64Serialization {

    public static String toBase64(ItemStack itemStack) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream)) {
            dataOutput.writeObject(itemStack);
        } catch (IOException exc) {
            throw new IllegalStateException("Unable to save item stack.", exc);
        }
        // The bytes are taken only after try-with-resources has closed the stream, and closing
        // flushes whatever it still buffers.
        return Base64.getEncoder().encodeToString(outputStream.toByteArray());
    }

    public static ItemStack fromBase64(String data) {
        // Text that is not Base64 fails in the decoder with IllegalArgumentException, which is not
        // one of the exceptions wrapped below.
        try (BukkitObjectInputStream dataInput = new BukkitObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
            return (ItemStack) dataInput.readObject();
        } catch (IOException | ClassNotFoundException exc) {
            throw new IllegalStateException("Unable to read item stack.", exc);
        }
    }
}
