/*
 * Finds the scene entity at one tile when that tile's registered settings hold an entry matching a
 * stored key. Each finder keeps a tile position and a scaled key, and the four lookup methods run
 * the same steps: fetch the tile's settings list by packed coordinates, convert the tile to
 * scene-local coordinates, check bounds and the renderer, walk the list for a key match, then
 * return the wall decoration at that tile from the region renderer. Of the four, findObjectAt
 * alone wraps runtime failures with ClientError. pushMapPosition is a separate script helper that
 * pops one value and pushes the projected point.
 */
package unnamed;

public class SceneObjectFinder {
   final PlayerPosition tile;
   /**
    * Stored multiplied by one constant in the constructor and multiplied by another wherever it is
    * compared.
    */
   final int key;
   public static boolean enabled;

   /**
    * Returns null when the tile has no settings, lies outside the loaded scene, the renderer is
    * absent, or no entry matches. The match only decides whether to look; the returned object
    * comes from the tile, not from the matching entry.
    */
   public SceneModelEntity findObject() {
      // settings are keyed by plane << 28 | y << 14 | x
      SettingsHolder registryEntry = (SettingsHolder)client.tileSettings.get(this.tile.plane * -163376119 << 28 | this.tile.tileY * -375378989 << 14 | this.tile.tileX * -597167579);
      if(null == registryEntry) {
         return null;
      } else {
         PlayerPosition worldCoord = client.scene.getPosition((byte)92);
         // Offset from the scene origin: tile x 3222 with origin 3200 gives i = 22, which is valid
         // only while 0 <= i < getSizeX.
         int i = this.tile.tileX * -597167579 - worldCoord.tileX * -597167579;
         int j = this.tile.tileY * -375378989 - worldCoord.tileY * -375378989;
         if(i >= 0 && j >= 0 && i < client.scene.getSizeX((byte)37) && j < client.scene.getSizeZ(502314941) && client.scene.getRegionRenderer(-1956010836) != null) {
            for(RegionLoader entry = (RegionLoader)registryEntry.settings.firstNode((byte) -110); entry != null; entry = (RegionLoader)registryEntry.settings.takeForwardCursor((byte) 35)) {
               // Stops at the first entry whose width field equals the key; later duplicates are
               // never examined.
               if(this.key * -1347330979 == entry.width * -808567951) {
                  return (SceneModelEntity)client.scene.getRegionRenderer(-1151725291).getWallDecorChecked(this.tile.plane * -163376119, i, j, -1322343867);
               }
            }
         }

         return null;
      }
   }

   public SceneObjectFinder(PlayerPosition tile, int key) {
      try {
         this.tile = tile;
         this.key = key * 1114331125;
      } catch (RuntimeException e) {
         throw ClientError.wrap(e, new StringBuilder().append("vf.<init>(").append(')').toString());
      }
   }

   /**
    * Same lookup as findObject, except runtime failures are rethrown through ClientError.wrap with
    * a tag.
    */
   public SceneModelEntity findObjectAt(int unused) {
      try {
         SettingsHolder registryEntry = (SettingsHolder)client.tileSettings.get(this.tile.plane * -163376119 << 28 | this.tile.tileY * -375378989 << 14 | this.tile.tileX * -597167579);
         if(null == registryEntry) {
            return null;
         } else {
            PlayerPosition worldCoord = client.scene.getPosition((byte)21);
            int i = this.tile.tileX * -597167579 - worldCoord.tileX * -597167579;
            int j = this.tile.tileY * -375378989 - worldCoord.tileY * -375378989;
            if(i >= 0 && j >= 0 && i < client.scene.getSizeX((byte)56) && j < client.scene.getSizeZ(675364494) && client.scene.getRegionRenderer(-1163126939) != null) {
               for(RegionLoader entry = (RegionLoader)registryEntry.settings.firstNode((byte) -48); entry != null; entry = (RegionLoader)registryEntry.settings.takeForwardCursor((byte) 61)) {
                  if(this.key * -1347330979 == entry.width * -808567951) {
                     return (SceneModelEntity)client.scene.getRegionRenderer(-1800581338).getWallDecorChecked(this.tile.plane * -163376119, i, j, -1621613839);
                  }
               }
            }

            return null;
         }
      } catch (RuntimeException e) {
         throw ClientError.wrap(e, new StringBuilder().append("vf.n(").append(')').toString());
      }
   }

   /**
    * Same steps and results as findObject, using only the stored tile.
    */
   public SceneModelEntity findObjectNear() {
      SettingsHolder registryEntry = (SettingsHolder)client.tileSettings.get(this.tile.plane * -163376119 << 28 | this.tile.tileY * -375378989 << 14 | this.tile.tileX * -597167579);
      if(null == registryEntry) {
         return null;
      } else {
         PlayerPosition worldCoord = client.scene.getPosition((byte)63);
         int i = this.tile.tileX * -597167579 - worldCoord.tileX * -597167579;
         int j = this.tile.tileY * -375378989 - worldCoord.tileY * -375378989;
         if(i >= 0 && j >= 0 && i < client.scene.getSizeX((byte)127) && j < client.scene.getSizeZ(918233834) && client.scene.getRegionRenderer(-1475396760) != null) {
            for(RegionLoader entry = (RegionLoader)registryEntry.settings.firstNode((byte) -80); entry != null; entry = (RegionLoader)registryEntry.settings.takeForwardCursor((byte) 102)) {
               if(this.key * -1347330979 == entry.width * -808567951) {
                  return (SceneModelEntity)client.scene.getRegionRenderer(-1058557923).getWallDecorChecked(this.tile.plane * -163376119, i, j, -1747991911);
               }
            }
         }

         return null;
      }
   }

   /**
    * Same steps and results as findObject.
    */
   public SceneModelEntity findObjectCentered() {
      SettingsHolder registryEntry = (SettingsHolder)client.tileSettings.get(this.tile.plane * -163376119 << 28 | this.tile.tileY * -375378989 << 14 | this.tile.tileX * -597167579);
      if(null == registryEntry) {
         return null;
      } else {
         PlayerPosition worldCoord = client.scene.getPosition((byte)20);
         int i = this.tile.tileX * -597167579 - worldCoord.tileX * -597167579;
         int j = this.tile.tileY * -375378989 - worldCoord.tileY * -375378989;
         if(i >= 0 && j >= 0 && i < client.scene.getSizeX((byte)7) && j < client.scene.getSizeZ(691144323) && client.scene.getRegionRenderer(-214212571) != null) {
            for(RegionLoader entry = (RegionLoader)registryEntry.settings.firstNode((byte) -13); entry != null; entry = (RegionLoader)registryEntry.settings.takeForwardCursor((byte) 42)) {
               if(this.key * -1347330979 == entry.width * -808567951) {
                  return (SceneModelEntity)client.scene.getRegionRenderer(1241411987).getWallDecorChecked(this.tile.plane * -163376119, i, j, -1200566765);
               }
            }
         }

         return null;
      }
   }

   /**
    * The popped value is read at the adjusted count as in Mode2.dispatchWidget, and the three
    * pushes move the count the way pushFlag does. The int cast truncates toward zero, so 12.9
    * becomes 12 and -3.7 becomes -3.
    */
   static final void pushMapPosition(ScriptFrame frame, byte unused) {
      try {
         // Passes one int from the frame's flags to ScriptOpcodes.applyModel before the position is
         // written.
         ScriptOpcodes.applyModel(frame.queue, frame.flags[(frame.objectCount -= -713281601) * 362790975], true, 1062868800);
         // Writes the three projectedPoint components in order 0, 1, 2, each cast to int. The order
         // is what scripts read back.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int)client.projectedPoint[0];
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int)client.projectedPoint[1];
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int)client.projectedPoint[2];
      } catch (RuntimeException e) {
         throw ClientError.wrap(e, new StringBuilder().append("vf.aua(").append(')').toString());
      }
   }
}
