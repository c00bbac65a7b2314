// Stand-in of Bukkit 1.8.8's org.bukkit.material.MaterialData: a material and its data byte.
package org.bukkit.material;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.bukkit.Material;

@Getter
@AllArgsConstructor
public class MaterialData {

    private final Material itemType;
    private final byte data;
}
