/*
 * Contract for a named placeholder that rewrites input text using a user's data.
 */
package me.ixrino.parkour.interfaces;

import me.ixrino.parkour.object.User;

public interface IPlaceHolder {

    String getPlaceholder();

    String replacePlaceHolder(User user, String input);

}
