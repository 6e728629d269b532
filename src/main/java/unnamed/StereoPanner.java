/*
 * Turns a sound component's position into a two-slot gain pair: distance from the view center sets
 * loudness and the bearing relative to the camera heading sets the split between the two outputs.
 * The three transform methods compute the same result; only the range variant wraps runtime
 * failures. The class also keeps static helpers for the window container, script opcodes for
 * jumps, map icons, settings and sounds, a refresh of active players and a queued packet flag.
 */
package unnamed;

import java.awt.Container;

class StereoPanner implements VertexTransformer {
    static int tickEpoch = 0;

    static int clipLevel;
    // $FF: synthetic field
    final EffectManager effectManager;

    /**
     * source must be a ComponentCache and output needs at least two slots.
     */
    @Override
    public void applyTransformInPlace(Object source, float[] output, Object[] args) {
        ComponentCache component = (ComponentCache)source;
        // getCenter, getStartDistance and getRange give the sound's position and its two distance
        // limits; getViewCenterB gives the listener point the offset is measured from.
        Bounds position = component.getCenter(-2017761770);
        float nearDistance = component.getStartDistance((byte)106);
        float farDistance = component.getRange(514982978);
        Bounds offset = Bounds.difference(position, this.effectManager.getViewCenterB(-2096153853));
        float spread = 0.0F;
        float distance = offset.length();
        if(distance >= farDistance) {
            float gain = 0.0F;
        }

        float volume;
        // Gain is 1 inside nearDistance and falls linearly to 0 at farDistance: with near 100, far
        // 500 and distance 300 it is 1 - 200/400 = 0.5. The clamp keeps distances beyond far at 0,
        // and equal near and far also give 0 past near.
        if(distance <= nearDistance) {
            volume = 1.0F;
        } else {
            volume = 1.0F - 1.0F / (farDistance - nearDistance) * (distance - nearDistance);
            if(volume < 0.0D || volume > 1.0D) {
                volume = Math.min(Math.max(volume, 0.0F), 1.0F);
            }
        }

        float gain = volume;
        // With the sound straight above or below the listener (offset x and z both 0) pan stays
        // 8192, the middle, and both outputs equal the gain.
        int pan = 8192;
        float panRatio = 0.0F;
        // The heading comes from the camera yaw here and from CameraAngle.yaw in the other
        // branch.
        if(-1139653051 * CameraState.sharedCounter == 2) {
            float yaw = ScriptOpcodes.camera.getYaw(-726629925);
            if(0.0F != offset.x || 0.0F != offset.z) {
                // The & 16383 wraps the heading difference into 0..16383, and folding values above
                // 8192 mirrors them into 0..8192, so bearings the same angle either side give the
                // same pan.
                pan = (int)(-1.0F * yaw * 2607.5945876176133D) - (int)(Math.atan2((double)offset.x, (double)offset.z) * 2607.5945876176133D) - 4096 & 16383;
                if(pan > 8192) {
                    pan = 16384 - pan;
                }

                // Spread grows from 8192 at distance 0 to 16384 at 4096 and beyond; at 2048 it is
                // 12288.
                if(distance <= 0.0F) {
                    spread = 8192.0F;
                } else if(distance >= 4096.0F) {
                    spread = 16384.0F;
                } else {
                    spread = 8192.0F + distance * 8192.0F / 4096.0F;
                }

                // Remaps pan into a band of width spread around 8192: a near sound stays within
                // 4096..12288 while one at 4096 or farther can use 0..16384. With spread 12288 and
                // pan 8192: 2048 + 12288 = 14336.
                pan = (16384 - (int)spread >> 1) + (int)spread * pan / 8192;
            }

            // Multiplying by 6.1035156E-5 maps 16384 to 1.0, so 14336 gives 0.875.
            panRatio = (float)pan * 6.1035156E-5F;
        } else {
            if(0.0F != offset.x || 0.0F != offset.z) {
                pan = -(871381701 * CameraAngle.yaw) - (int)(Math.atan2((double)offset.x, (double)offset.z) * 2607.5945876176133D) - 4096 & 16383;
                if(pan > 8192) {
                    pan = 16384 - pan;
                }

                if(distance <= 0.0F) {
                    spread = 8192.0F;
                } else if(distance >= 4096.0F) {
                    spread = 16384.0F;
                } else {
                    spread = 8192.0F * distance / 4096.0F + 8192.0F;
                }

                pan = (int)spread * pan / 8192 + (16384 - (int)spread >> 1);
            }

            panRatio = (float)pan * 6.1035156E-5F;
        }

        // The first output falls and the second rises with panRatio, and their squares sum to
        // twice the squared gain; at 0.875 they are gain times sqrt(0.25) = 0.5 and sqrt(1.75),
        // about 1.32.
        output[0] = (float)(pan < 0?gain:gain * Math.sqrt((double)(2.0F * (1.0F - panRatio))));
        output[1] = (float)(pan < 0?-gain:gain * Math.sqrt((double)(panRatio * 2.0F)));
    }

    @Override
    public void applyTransformRange(Object source, float[] output, Object[] args, int unused) {
        // Repeats applyTransformInPlace step for step; only this variant rethrows runtime failures
        // through ExceptionWrapper.wrap.
        try {
            ComponentCache component = (ComponentCache)source;
            Bounds position = component.getCenter(-2056555096);
            float nearDistance = component.getStartDistance((byte)32);
            float farDistance = component.getRange(514982978);
            Bounds offset = Bounds.difference(position, this.effectManager.getViewCenterB(-1918083436));
            float spread = 0.0F;
            float distance = offset.length();
            if(distance >= farDistance) {
                float gain = 0.0F;
            }

            float volume;
            if(distance <= nearDistance) {
                volume = 1.0F;
            } else {
                volume = 1.0F - 1.0F / (farDistance - nearDistance) * (distance - nearDistance);
                if(volume < 0.0D || volume > 1.0D) {
                    volume = Math.min(Math.max(volume, 0.0F), 1.0F);
                }
            }

            float gain = volume;
            int pan = 8192;
            float panRatio = 0.0F;
            // The camera branch negates a float yaw before scaling, while the other branch negates
            // the integer yaw; both then subtract the scaled bearing atan2(x, z) and 4096.
            if(-1139653051 * CameraState.sharedCounter == 2) {
                float yaw = ScriptOpcodes.camera.getYaw(1947659487);
                if(0.0F != offset.x || 0.0F != offset.z) {
                    pan = (int)(-1.0F * yaw * 2607.5945876176133D) - (int)(Math.atan2((double)offset.x, (double)offset.z) * 2607.5945876176133D) - 4096 & 16383;
                    if(pan > 8192) {
                        pan = 16384 - pan;
                    }

                    if(distance <= 0.0F) {
                        spread = 8192.0F;
                    } else if(distance >= 4096.0F) {
                        spread = 16384.0F;
                    } else {
                        spread = 8192.0F + distance * 8192.0F / 4096.0F;
                    }

                    pan = (16384 - (int)spread >> 1) + (int)spread * pan / 8192;
                }

                panRatio = (float)pan * 6.1035156E-5F;
            } else {
                if(0.0F != offset.x || 0.0F != offset.z) {
                    pan = -(871381701 * CameraAngle.yaw) - (int)(Math.atan2((double)offset.x, (double)offset.z) * 2607.5945876176133D) - 4096 & 16383;
                    if(pan > 8192) {
                        pan = 16384 - pan;
                    }

                    if(distance <= 0.0F) {
                        spread = 8192.0F;
                    } else if(distance >= 4096.0F) {
                        spread = 16384.0F;
                    } else {
                        spread = 8192.0F * distance / 4096.0F + 8192.0F;
                    }

                    pan = (int)spread * pan / 8192 + (16384 - (int)spread >> 1);
                }

                panRatio = (float)pan * 6.1035156E-5F;
            }

            output[0] = (float)(pan < 0?gain:gain * Math.sqrt((double)(2.0F * (1.0F - panRatio))));
            output[1] = (float)(pan < 0?-gain:gain * Math.sqrt((double)(panRatio * 2.0F)));
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ei.n(" + ')');
        }
    }

    @Override
    public void applyTransform(Object source, float[] output, Object[] args) {
        // Identical to applyTransformInPlace, without the exception wrapper.
        ComponentCache component = (ComponentCache)source;
        Bounds position = component.getCenter(996553249);
        float nearDistance = component.getStartDistance((byte)25);
        float farDistance = component.getRange(514982978);
        Bounds offset = Bounds.difference(position, this.effectManager.getViewCenterB(-1937750493));
        float spread = 0.0F;
        float distance = offset.length();
        if(distance >= farDistance) {
            float gain = 0.0F;
        }

        float volume;
        if(distance <= nearDistance) {
            volume = 1.0F;
        } else {
            volume = 1.0F - 1.0F / (farDistance - nearDistance) * (distance - nearDistance);
            if(volume < 0.0D || volume > 1.0D) {
                volume = Math.min(Math.max(volume, 0.0F), 1.0F);
            }
        }

        float gain = volume;
        int pan = 8192;
        float panRatio = 0.0F;
        if(-1139653051 * CameraState.sharedCounter == 2) {
            float yaw = ScriptOpcodes.camera.getYaw(941810354);
            if(0.0F != offset.x || 0.0F != offset.z) {
                pan = (int)(-1.0F * yaw * 2607.5945876176133D) - (int)(Math.atan2((double)offset.x, (double)offset.z) * 2607.5945876176133D) - 4096 & 16383;
                if(pan > 8192) {
                    pan = 16384 - pan;
                }

                // Same spread rule as above: distance 1024 gives 10240.
                if(distance <= 0.0F) {
                    spread = 8192.0F;
                } else if(distance >= 4096.0F) {
                    spread = 16384.0F;
                } else {
                    spread = 8192.0F + distance * 8192.0F / 4096.0F;
                }

                pan = (16384 - (int)spread >> 1) + (int)spread * pan / 8192;
            }

            panRatio = (float)pan * 6.1035156E-5F;
        } else {
            if(0.0F != offset.x || 0.0F != offset.z) {
                pan = -(871381701 * CameraAngle.yaw) - (int)(Math.atan2((double)offset.x, (double)offset.z) * 2607.5945876176133D) - 4096 & 16383;
                if(pan > 8192) {
                    pan = 16384 - pan;
                }

                if(distance <= 0.0F) {
                    spread = 8192.0F;
                } else if(distance >= 4096.0F) {
                    spread = 16384.0F;
                } else {
                    spread = 8192.0F * distance / 4096.0F + 8192.0F;
                }

                pan = (int)spread * pan / 8192 + (16384 - (int)spread >> 1);
            }

            panRatio = (float)pan * 6.1035156E-5F;
        }

        output[0] = (float)(pan < 0?gain:gain * Math.sqrt((double)(2.0F * (1.0F - panRatio))));
        output[1] = (float)(pan < 0?-gain:gain * Math.sqrt((double)(panRatio * 2.0F)));
    }

    StereoPanner(EffectManager manager) {
        this.effectManager = manager;
    }

    public static Container getCanvas(int unused) {
        try {
            // Prefers client.frame, then ActionKind.mainFrame, and otherwise returns
            // Applet2.applet as it is.
            if(null != client.frame) {
                return client.frame;
            } else {
                return null != ActionKind.mainFrame?ActionKind.mainFrame:Applet2.applet;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ei.u(" + ')');
        }
    }

    static final void opCompareJump(ScriptFrame frame, int unused) {
        try {
            // Compares the two adjacent timestamps entries at the adjusted count; when they are
            // equal, seed moves by the offsets entry at the current seed, otherwise it is left for
            // the next step.
            frame.count -= -258858242;
            if(frame.timestamps[-870011265 * frame.count + 1] == frame.timestamps[-870011265 * frame.count]) {
                frame.seed += frame.offsets[frame.seed * 1386454669] * 694178885;
            }

        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ei.au(" + ')');
        }
    }

    static final void opSetMapIconOffset(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, byte unused) {
        try {
            // Stores the int read from frame.flags into mapIconOffset, scaled by the field's
            // constant.
            definition.mapIconOffset = frame.flags[362790975 * (frame.objectCount -= -713281601)] * 423486361;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ei.km(" + ')');
        }
    }

    static final void opPushSettingValue(ScriptFrame frame, int unused) {
        try {
            // Writes the preferences' values setting as read.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.values.getValue(1473086397);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ei.aon(" + ')');
        }
    }

    static final void opSetSound(ScriptFrame frame, byte unused) {
        try {
            frame.objectCount -= -1426563202;
            // The id and volume are two consecutive ints from the adjusted base.
            int id = frame.flags[362790975 * frame.objectCount];
            int volume = frame.flags[362790975 * frame.objectCount + 1];
            // An id of -1 opens nothing; other ids get volume clamped to 0..255, so 300 becomes
            // 255 and -5 becomes 0, before openChannel.
            if(id != -1) {
                if(volume > 255) {
                    volume = 255;
                } else if(volume < 0) {
                    volume = 0;
                }

                MessageQueueWorker.openChannel(id, volume, false, 843864402);
            }

        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ei.asn(" + ')');
        }
    }

    static final void refreshPlayers(int unused) {
        try {
            // activeCount is read once before the loop, so only that many entries of activeIndices
            // are visited.
            int count = -976855683 * PlayerUpdater.activeCount;
            int[] indices = PlayerUpdater.activeIndices;

            for(int i = 0; i < count; ++i) {
                Npc npc = client.players[indices[i]];
                // Empty player slots are skipped.
                if(npc != null) {
                    NameHashing.updateLocalPlayer(npc, false, (byte)80);
                }
            }

        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ei.he(" + ')');
        }
    }

    static void queuePacketFlag(int id, boolean enabled, int unused) {
        try {
            // Reuses or creates the event for type 23 and this id, marks it linked, then stores 1
            // or 0 in scaled form.
            PendingEvent event = PendingEvent.lookupOrCreate(23, id);
            event.markLinked((byte)17);
            event.value = (enabled?1:0) * 1691703657;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ei.ag(" + ')');
        }
    }
}
