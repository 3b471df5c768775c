/*
 * Parses a flat byte block of hearing-aid and MCU settings into nested section objects and writes
 * them back out in the same layout. The outer constructor wraps the input in one AWDataReader and
 * hands that single reader to each section's constructor in a fixed sequence. Each section
 * therefore consumes its own bytes and leaves the stream at the start of the next. toBinaryData
 * walks the same sections in the same sequence and concatenates each section's own output. Most
 * sections unpack bit flags with shift-and-mask on read and repack them with mask-and-shift on
 * write, keeping each field at its own bit position.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one instance of each section type plus eight mode records; the fields are package-private
 * and are assigned only in the constructor.
 */
public class HA_APParameter {
    HA_CustomerSettingTable HA_CustomerSettingTable;
    /**
     * Raw byte read directly after the customer setting table; it is stored and written back
     * unchanged, and nothing here uses it to pick an entry of MCUParam_Modes.
     */
    byte MCU_Param_Mode_Mode_index;
    MCUParam_Mode[] MCUParam_Modes;
    MCU_Param_AEA MCU_Param_AEA;
    MCU_Param_WNR MCU_Param_WNR;
    MCU_Param_AFC MCU_Param_AFC;
    MCU_Param_INR MCU_Param_INR;
    MCU_Param_User_L_PEQ MCU_Param_User_L_PEQ;
    MCU_Param_User_EQ MCU_Param_User_EQ;
    MCU_Param_A2DP_Mix_mode MCU_Param_A2DP_Mix_mode;
    MCU_Param_SCO_Mix_mode MCU_Param_SCO_Mix_mode;
    MCU_Param_VP_Mix_mode MCU_Param_VP_Mix_mode;
    MCU_Param_User_R_PEQ MCU_Param_User_R_PEQ;

    /**
     * Reads every section from the start of data in stream order. Any exception from the reader or
     * a section constructor, for example on an array that is too short, propagates to the caller
     * and no object is returned. Bytes left after the last section are not read.
     */
    public HA_APParameter(byte[] data) throws Exception {
        // The mode count is fixed at eight rather than taken from the data, so exactly eight
        // three-byte mode records are consumed between the WNR and AFC sections.
        MCUParam_Modes = new MCUParam_Mode[8];

        ByteArrayInputStream input = new ByteArrayInputStream(data);
        AWDataReader r = new AWDataReader(input);

        // The order of these calls is the wire order. Each constructor pulls its bytes from the
        // shared reader r, so swapping two lines shifts every later section onto the wrong bytes,
        // and toBinaryData has to keep the identical sequence.
        this.HA_CustomerSettingTable = new HA_CustomerSettingTable(r);
        this.MCU_Param_Mode_Mode_index = r.ReadByte();
        this.MCU_Param_AEA = new MCU_Param_AEA(r);
        this.MCU_Param_WNR = new MCU_Param_WNR(r);
        // Bounding the loop by the array length keeps the read loop and the write loop in step if
        // the size set above changes.
        for (int i = 0; i < this.MCUParam_Modes.length; i++) {
            this.MCUParam_Modes[i] = new MCUParam_Mode(r);
        }
        this.MCU_Param_AFC = new MCU_Param_AFC(r);
        this.MCU_Param_INR = new MCU_Param_INR(r);
        this.MCU_Param_User_L_PEQ = new MCU_Param_User_L_PEQ(r);
        this.MCU_Param_User_EQ = new MCU_Param_User_EQ(r);
        this.MCU_Param_A2DP_Mix_mode = new MCU_Param_A2DP_Mix_mode(r);
        this.MCU_Param_SCO_Mix_mode = new MCU_Param_SCO_Mix_mode(r);
        this.MCU_Param_VP_Mix_mode = new MCU_Param_VP_Mix_mode(r);
        this.MCU_Param_User_R_PEQ = new MCU_Param_User_R_PEQ(r);
    }

    /**
     * Rebuilds the block by appending each section's bytes in exactly the sequence the constructor
     * read them. Each section writes its fields back in its own read order.
     */
    public byte[] toBinaryData() {
        // A growable list of boxed bytes collects the output because the sections have different
        // lengths; it is turned into a primitive array at the end.
        List<Byte> b = new ArrayList<>();

        Utils.append(b, this.HA_CustomerSettingTable.toBinaryData());
        b.add(this.MCU_Param_Mode_Mode_index);
        Utils.append(b, this.MCU_Param_AEA.toBinaryData());
        Utils.append(b, this.MCU_Param_WNR.toBinaryData());
        for (int i = 0; i < this.MCUParam_Modes.length; i++) {
            Utils.append(b, this.MCUParam_Modes[i].toBinaryData());
        }
        Utils.append(b, this.MCU_Param_AFC.toBinaryData());
        Utils.append(b, this.MCU_Param_INR.toBinaryData());
        Utils.append(b, this.MCU_Param_User_L_PEQ.toBinaryData());
        Utils.append(b, this.MCU_Param_User_EQ.toBinaryData());
        Utils.append(b, this.MCU_Param_A2DP_Mix_mode.toBinaryData());
        Utils.append(b, this.MCU_Param_SCO_Mix_mode.toBinaryData());
        Utils.append(b, this.MCU_Param_VP_Mix_mode.toBinaryData());
        Utils.append(b, this.MCU_Param_User_R_PEQ.toBinaryData());

        return Utils.toArray(b);
    }

    /**
     * Two raw band bytes for the right side, copied through unchanged in both directions.
     */
    public static class MCU_Param_User_R_PEQ {
        public byte User_PEQ_R_Band_1;
        public byte User_PEQ_R_Band_2;

        MCU_Param_User_R_PEQ(AWDataReader r) throws Exception {
            this.User_PEQ_R_Band_1 = r.ReadByte();
            this.User_PEQ_R_Band_2 = r.ReadByte();
        }

        public byte[] toBinaryData() {
            return new byte[] {
                    this.User_PEQ_R_Band_1,
                    this.User_PEQ_R_Band_2
            };
        }
    }

    /**
     * Three bytes: one flag byte, then the left and right gain bytes. Flag byte layout, low bit
     * first: bit 0 mix mode, bits 1-2 WDRC left/right, bits 3-4 MFA left/right, bits 5-7 reserved.
     */
    public static class MCU_Param_VP_Mix_mode {
        public byte Mix_mode_switch; // 1 bit
        public byte WDRC_switch_L; // 1 bit
        public byte WDRC_switch_R; // 1 bit
        public byte MFA_switch_L; // 1 bit
        public byte MFA_switch_R; // 1 bit

        public byte reserved_bit_11; // 3 bit

        public byte HA_gain_L;
        public byte HA_gain_R;

        MCU_Param_VP_Mix_mode(AWDataReader r) throws Exception {
            // Example: b = 0xE5 (11100101) is the signed value -27, so right shifts sign-extend.
            // Every mask clears the extended bits, giving Mix_mode_switch 1, WDRC_switch_L 0,
            // WDRC_switch_R 1, MFA_switch_L 0, MFA_switch_R 0 and reserved_bit_11 7.
            byte b = r.ReadByte();
            this.Mix_mode_switch = (byte) ((b) & 0b00000001);
            this.WDRC_switch_L = (byte) ((b >> 1) & 0b00000001);
            this.WDRC_switch_R = (byte) ((b >> 2) & 0b00000001);
            this.MFA_switch_L = (byte) ((b >> 3) & 0b00000001);
            this.MFA_switch_R = (byte) ((b >> 4) & 0b00000001);

            this.reserved_bit_11 = (byte) ((b >> 5) & 0b00000111);

            this.HA_gain_L = r.ReadByte();
            this.HA_gain_R = r.ReadByte();
        }

        public byte[] toBinaryData() {
            List<Byte> b = new ArrayList<>();
            // Each field is masked to its width before shifting, so an out-of-range value cannot
            // spill into a neighbouring field. The byte cast keeps the low eight bits. The 0xE5
            // example repacks as 1 | (1 << 2) | (7 << 5) = 0xE5.
            b.add((byte) (0b00000000
                    | (this.Mix_mode_switch & 0x01)
                    | ((this.WDRC_switch_L & 0x01) << 1)
                    | ((this.WDRC_switch_R & 0x01) << 2)
                    | ((this.MFA_switch_L & 0x01) << 3)
                    | ((this.MFA_switch_R & 0x01) << 4)
                    | ((this.reserved_bit_11 & 0x07) << 5)
            ));
            // Gain bytes follow the flag byte raw, in the same left-then-right order the
            // constructor read them.
            b.add(this.HA_gain_L);
            b.add(this.HA_gain_R);
            return Utils.toArray(b);
        }
    }

    /**
     * Same three-byte layout and bit positions as MCU_Param_VP_Mix_mode; only the reserved field's
     * name differs.
     */
    public static class MCU_Param_SCO_Mix_mode {
        public byte Mix_mode_switch; // 1 bit
        public byte WDRC_switch_L; // 1 bit
        public byte WDRC_switch_R; // 1 bit
        public byte MFA_switch_L; // 1 bit
        public byte MFA_switch_R; // 1 bit

        public byte reserved_bit_10; // 3 bit

        public byte HA_gain_L;
        public byte HA_gain_R;

        MCU_Param_SCO_Mix_mode(AWDataReader r) throws Exception {
            byte b = r.ReadByte();
            this.Mix_mode_switch = (byte) ((b) & 0b00000001);
            this.WDRC_switch_L = (byte) ((b >> 1) & 0b00000001);
            this.WDRC_switch_R = (byte) ((b >> 2) & 0b00000001);
            this.MFA_switch_L = (byte) ((b >> 3) & 0b00000001);
            this.MFA_switch_R = (byte) ((b >> 4) & 0b00000001);

            this.reserved_bit_10 = (byte) ((b >> 5) & 0b00000111);

            this.HA_gain_L = r.ReadByte();
            this.HA_gain_R = r.ReadByte();
        }

        public byte[] toBinaryData() {
            List<Byte> b = new ArrayList<>();
            b.add((byte) (0b00000000
                    | (this.Mix_mode_switch & 0x01)
                    | ((this.WDRC_switch_L & 0x01) << 1)
                    | ((this.WDRC_switch_R & 0x01) << 2)
                    | ((this.MFA_switch_L & 0x01) << 3)
                    | ((this.MFA_switch_R & 0x01) << 4)
                    | ((this.reserved_bit_10 & 0x07) << 5)
            ));
            b.add(this.HA_gain_L);
            b.add(this.HA_gain_R);
            return Utils.toArray(b);
        }
    }

    /**
     * Three bytes like the other mix-mode sections. Here, though, the flag byte has two reserved
     * bits at positions 1-2. That moves the WDRC switches to bits 3-4 and the MFA switches to bits
     * 5-6, with a single reserved bit at bit 7.
     */
    public static class MCU_Param_A2DP_Mix_mode {
        public byte Mix_mode_switch; // 1 bit
        public byte reserved_0; // 1 bit
        public byte reserved_1; // 1 bit

        public byte WDRC_switch_L; // 1 bit
        public byte WDRC_switch_R; // 1 bit
        public byte MFA_switch_L; // 1 bit
        public byte MFA_switch_R; // 1 bit

        public byte reserved_bit_9; // 1 bit

        public byte HA_gain_L;
        public byte HA_gain_R;

        MCU_Param_A2DP_Mix_mode(AWDataReader r) throws Exception {
            byte b = r.ReadByte();
            this.Mix_mode_switch = (byte) ((b) & 0b00000001);
            this.reserved_0 = (byte) ((b >> 1) & 0b00000001);
            this.reserved_1 = (byte) ((b >> 2) & 0b00000001);

            this.WDRC_switch_L = (byte) ((b >> 3) & 0b00000001);
            this.WDRC_switch_R = (byte) ((b >> 4) & 0b00000001);
            this.MFA_switch_L = (byte) ((b >> 5) & 0b00000001);
            this.MFA_switch_R = (byte) ((b >> 6) & 0b00000001);

            // Bit 7 is the sign bit of b. Shifting a negative byte right by seven gives -1, and
            // the mask reduces that to 1, so this field is always 0 or 1.
            this.reserved_bit_9 = (byte) ((b >> 7) & 0b00000001);

            this.HA_gain_L = r.ReadByte();
            this.HA_gain_R = r.ReadByte();
        }

        /**
         * The bit positions here must mirror the constructor exactly. For example, Mix_mode_switch
         * 1, WDRC_switch_R 1 and MFA_switch_L 1 give 1 | (1 << 4) | (1 << 5) = 0x31.
         */
        public byte[] toBinaryData() {
            List<Byte> b = new ArrayList<>();
            b.add((byte) (0b00000000
                    | (this.Mix_mode_switch & 0x01)
                    | ((this.reserved_0 & 0x01) << 1)
                    | ((this.reserved_1 & 0x01) << 2)
                    | ((this.WDRC_switch_L & 0x01) << 3)
                    | ((this.WDRC_switch_R & 0x01) << 4)
                    | ((this.MFA_switch_L & 0x01) << 5)
                    | ((this.MFA_switch_R & 0x01) << 6)
                    | ((this.reserved_bit_9 & 0x01) << 7)
            ));
            b.add(this.HA_gain_L);
            b.add(this.HA_gain_R);
            return Utils.toArray(b);
        }
    }

    /**
     * Reads 37 bytes: a switch byte, then for each side an overall byte followed by 17 band bytes,
     * left side first.
     */
    public static class MCU_Param_User_EQ {
        public byte User_EQ_switch_L; // 1 bit
        public byte User_EQ_switch_R; // 1 bit

        public byte reserved_bit_8; // 6 bit

        public byte User_EQ_overall_L;
        public byte[] User_EQ_L_Band;

        public byte User_EQ_overall_R;
        public byte[] User_EQ_R_Band;

        MCU_Param_User_EQ(AWDataReader r) throws Exception {
            this.User_EQ_L_Band = new byte[17];
            this.User_EQ_R_Band = new byte[17];

            // Only bits 0 and 1 of the switch byte are kept, as the left and right switches.
            byte b = r.ReadByte();
            this.User_EQ_switch_L = (byte) ((b) & 0b00000001);
            this.User_EQ_switch_R = (byte) ((b >> 1) & 0b00000001);
            this.reserved_bit_8 = 0;

            this.User_EQ_overall_L = r.ReadByte();
            // ReadBytes is asked for 17 bytes and its result becomes the band array. toBinaryData
            // writes whatever array is held here, so this array's length sets how many band bytes
            // are written.
            this.User_EQ_L_Band = r.ReadBytes(17);

            this.User_EQ_overall_R = r.ReadByte();
            this.User_EQ_R_Band = r.ReadBytes(17);
        }

        /**
         * Writes in read order: switch byte, left overall, left bands, right overall, right bands.
         */
        public byte[] toBinaryData() {
            List<Byte> b = new ArrayList<>();
            b.add((byte) (0b00000000
                    | (this.User_EQ_switch_L & 0x01)
                    | ((this.User_EQ_switch_R & 0x01) << 1)
            ));
            b.add(this.User_EQ_overall_L);
            Utils.append(b, this.User_EQ_L_Band);
            b.add(this.User_EQ_overall_R);
            Utils.append(b, this.User_EQ_R_Band);
            return Utils.toArray(b);
        }
    }

    /**
     * Left-side counterpart of MCU_Param_User_R_PEQ: two raw band bytes in order.
     */
    public static class MCU_Param_User_L_PEQ {
        public byte User_PEQ_L_Band_1;
        public byte User_PEQ_L_Band_2;

        MCU_Param_User_L_PEQ(AWDataReader r) throws Exception {
            this.User_PEQ_L_Band_1 = r.ReadByte();
            this.User_PEQ_L_Band_2 = r.ReadByte();
        }

        public byte[] toBinaryData() {
            List<Byte> b = new ArrayList<>();
            b.add(this.User_PEQ_L_Band_1);
            b.add(this.User_PEQ_L_Band_2);
            return Utils.toArray(b);
        }
    }

    /**
     * Five bytes. For each side, left first: a packed byte (bit 0 switch, bits 1-4 insensitivity,
     * bits 5-7 gain index), then a byte whose low two bits hold the gain. The fifth byte carries
     * grs_enable in bit 0 and grs_channel in bit 1.
     */
    public static class MCU_Param_INR {
        public byte INR_switch_L; // 1 bit
        public byte INR_insensitivity_L; // 4 bit
        public byte INR_gain_index_L; // 3 bit
        public byte INR_gain_L; // 2 bit

        public byte reserved_bit_15; // 6 bit

        public byte INR_switch_R; // 1 bit
        public byte INR_insensitivity_R; // 4 bit
        public byte INR_gain_index_R; // 3 bit
        public byte INR_gain_R; // 2 bit

        public byte reserved_bit_16; // 6 bit

        public byte grs_enable; // 1 bit
        public byte grs_channel; // 1 bit
        public byte Reserved_BYTE_17; // 6 bit

        MCU_Param_INR(AWDataReader r) throws Exception {
            byte b0 = r.ReadByte();
            this.INR_switch_L = (byte) ((b0) & 0b00000001);
            // Insensitivity spans four bits, range 0-15. For example, b0 = 0x2B (00101011) gives
            // switch 1, insensitivity 5 and gain index 1.
            this.INR_insensitivity_L = (byte) ((b0 >> 1) & 0b00001111);
            this.INR_gain_index_L = (byte) ((b0 >> 5) & 0b00000111);
            byte b1 = r.ReadByte();
            // Only the low two bits of this byte become INR_gain_L, range 0-3.
            this.INR_gain_L = (byte) (0b11 & b1);
            this.reserved_bit_15 = 0;

            byte b2 = r.ReadByte();
            this.INR_switch_R = (byte) ((b2) & 0b00000001);
            this.INR_insensitivity_R = (byte) ((b2 >> 1) & 0b00001111);
            this.INR_gain_index_R = (byte) ((b2 >> 5) & 0b00000111);
            byte b3 = r.ReadByte();
            this.INR_gain_R = (byte) (0b11 & b3);
            this.reserved_bit_16 = 0;

            byte b4 = r.ReadByte();
            this.grs_enable = (byte) ((b4) & 0b00000001);
            this.grs_channel = (byte) ((b4 >> 1) & 0b00000001);
            this.Reserved_BYTE_17 = 0;
        }

        /**
         * Emits the five bytes in read order, with each field masked to its declared width. The
         * 0x2B example repacks as 1 | (5 << 1) | (1 << 5) = 0x2B.
         */
        public byte[] toBinaryData() {
            List<Byte> b = new ArrayList<>();
            b.add((byte) (0b00000000
                    | (this.INR_switch_L & 0x01)
                    | ((this.INR_insensitivity_L & 0x0F) << 1)
                    | ((this.INR_gain_index_L & 0x07) << 5)
            ));
            b.add((byte) (0
                    | ((this.INR_gain_L & 0x03))
            ));
            b.add((byte) (0
                    | (this.INR_switch_R & 0x01)
                    | ((this.INR_insensitivity_R & 0x0F) << 1)
                    | ((this.INR_gain_index_R & 0x07) << 5)
            ));
            b.add((byte) (0
                    | ((this.INR_gain_R & 0x03))
            ));
            b.add((byte) (0
                    | (this.grs_enable & 0x01)
                    | ((this.grs_channel & 0x01) << 1)
            ));
            return Utils.toArray(b);
        }
    }

    /**
     * One byte: bits 0-1 are the AFC switches left/right, bits 2-3 the GR switches left/right, and
     * bits 4-7 a reserved nibble that is written back as read.
     */
    public static class MCU_Param_AFC {
        public byte AFC_switch_L; // 1 bit
        public byte AFC_switch_R; // 1 bit
        public byte AFC_GR_switch_L; // 1 bit
        public byte AFC_GR_switch_R; // 1 bit
        public byte reserved_bit_114; // 4 bit

        MCU_Param_AFC(AWDataReader r) throws Exception {
            byte b = r.ReadByte();
            this.AFC_switch_L = (byte) ((b) & 0b00000001);
            this.AFC_switch_R = (byte) ((b >> 1) & 0b00000001);
            this.AFC_GR_switch_L = (byte) ((b >> 2) & 0b00000001);
            this.AFC_GR_switch_R = (byte) ((b >> 3) & 0b00000001);
            // Example: b = 0x93 (10010011) gives AFC_switch_L 1, AFC_switch_R 1, both GR switches
            // 0 and reserved_bit_114 9. The 0x0F mask removes the sign extension from the negative
            // byte.
            this.reserved_bit_114 = (byte) ((b >> 4) & 0b00001111);
        }

        public byte[] toBinaryData() {
            return new byte[] {
                    (byte)  (0b00000000
                            | (this.AFC_switch_L & 0x01)
                            | ((this.AFC_switch_R & 0x01) << 1)
                            | ((this.AFC_GR_switch_L & 0x01) << 2)
                            | ((this.AFC_GR_switch_R & 0x01) << 3)
                            | ((this.reserved_bit_114 & 0x0F) << 4)
                    )
            };
        }
    }

    /**
     * One of the eight per-mode records, three bytes each. The first is a flag byte: MFA
     * left/right, low-cut left/right, NR switch, and a three-bit NR level in bits 5-7. The second
     * holds the beamforming switch in bit 0 and seven reserved bits. The third is a raw reserved
     * byte.
     */
    public static class MCUParam_Mode {
        public byte MFA_switch_L; // 1 bit
        public byte MFA_switch_R; // 1 bit
        public byte LowCut_switch_L; // 1 bit
        public byte LowCut_switch_R; // 1 bit
        public byte NR_switch; // 1 bit
        public byte NR_level; // 3 bit

        public byte BeamForming_switch; // 1 bit
        public byte Reserved_1; // 7 bit

        public byte Reserved_2;

        MCUParam_Mode(AWDataReader r) throws Exception {
            byte b0 = r.ReadByte();
            this.MFA_switch_L = (byte) ((b0) & 0b00000001);
            this.MFA_switch_R = (byte) ((b0 >> 1) & 0b00000001);
            this.LowCut_switch_L = (byte) ((b0 >> 2) & 0b00000001);
            this.LowCut_switch_R = (byte) ((b0 >> 3) & 0b00000001);
            this.NR_switch = (byte) ((b0 >> 4) & 0b00000001);
            // NR_level covers bits 5-7, range 0-7. With NR_level 5, NR_switch 1 and
            // LowCut_switch_R 1, the byte is (5 << 5) | (1 << 4) | (1 << 3) = 0xB8.
            this.NR_level = (byte) ((b0 >> 5) & 0b00000111);

            byte b1 = r.ReadByte();
            this.BeamForming_switch = (byte) ((b1 >> 0) & 0b00000001);
            // The 0x7F mask also removes the bits that sign extension brings in when b1 is
            // negative, so Reserved_1 stays within 0-127.
            this.Reserved_1 = (byte) ((b1 >> 1) & 0b01111111);

            this.Reserved_2 = r.ReadByte();
        }

        public byte[] toBinaryData() {
            List<Byte> b = new ArrayList<>();
            b.add((byte) ((0 & 0b00000000)
                    | ((this.MFA_switch_L & 0x01))
                    | ((this.MFA_switch_R & 0x01) << 1)
                    | ((this.LowCut_switch_L & 0x01) << 2)
                    | ((this.LowCut_switch_R & 0x01) << 3)
                    | ((this.NR_switch & 0x01) << 4)
                    | ((this.NR_level & 0x07) << 5)
            ));
            // Beamforming goes in bit 0 and the seven reserved bits above it, reversing the split
            // the constructor made.
            b.add((byte) (0
                    | ((this.BeamForming_switch & 0x01))
                    | ((this.Reserved_1 & 0x7F) << 1)
            ));
            // The third byte is copied through unchanged, so each mode record is always three
            // bytes on write as on read.
            b.add(this.Reserved_2);
            return Utils.toArray(b);
        }
    }

    /**
     * One byte; bit 0 is the WNR switch.
     */
    public static class MCU_Param_WNR {
        public byte WNR_switch; // 1 bit
        public byte Reserved_3; // 7 bit

        MCU_Param_WNR(AWDataReader r) throws Exception {
            byte b0 = r.ReadByte();
            this.WNR_switch = (byte) ((b0 >> 0) & 0b00000001);
            this.Reserved_3 = 0;
        }

        public byte[] toBinaryData() {
            return new byte[] {
                    (byte)  ((0)
                            | ((WNR_switch & 0x01))
                            | ((Reserved_3 & 0x7F) << 1)
                    )
            };
        }
    }

    /**
     * Three bytes: a flag byte (bit 0 switch, bit 1 NR switch, bits 2-3 NR level, bits 4-7
     * reserved), then the detection period and a reserved byte, both copied unchanged.
     */
    public static class MCU_Param_AEA {
        public byte AEA_Switch; // 1 bit
        public byte AEA_NR_Switch; // 1 bit
        public byte AEA_NR_Level; // 2 bit
        public byte Reserved_1; // 4 bit

        public byte AEA_detection_period;

        public byte Reserved_2;

        public MCU_Param_AEA(AWDataReader r) throws Exception {
            byte b0 = r.ReadByte();
            this.AEA_Switch = (byte) ((b0 >> 0) & 0b00000001);
            this.AEA_NR_Switch = (byte) ((b0 >> 1) & 0b00000001);
            // Two-bit level, range 0-3. For example, b0 = 0x0F gives AEA_Switch 1, AEA_NR_Switch
            // 1, AEA_NR_Level 3 and Reserved_1 0.
            this.AEA_NR_Level = (byte) ((b0 >> 2) & 0b00000011);
            this.Reserved_1 = (byte) ((b0 >> 4) & 0b00001111);

            this.AEA_detection_period = r.ReadByte();

            this.Reserved_2 = r.ReadByte();
        }

        public byte[] toBinaryData() {
            List<Byte> b = new ArrayList<>();
            b.add((byte) ((0
                    | (this.AEA_Switch & 0x01)
                    | ((this.AEA_NR_Switch & 0x01) << 1)
                    | ((this.AEA_NR_Level & 0x03) << 2)
                    | ((this.Reserved_1 & 0x0F) << 4)
            )));
            b.add(this.AEA_detection_period);
            b.add(this.Reserved_2);
            return Utils.toArray(b);
        }
    }

    /**
     * First section of the block. It reads: a packed byte with two switches and a six-bit max
     * volume count; a delay byte; a packed byte of four voice-prompt switches; five single-value
     * bytes; a 16-bit reserved value; left/right volume and WDRC indexes; a reserved byte; and a
     * final packed byte of four sync and beamforming switches.
     */
    public static class HA_CustomerSettingTable {
        public byte Mode_circular_switch; // 1 bit
        public byte Boot_up_turn_on_HA; // 1 bit
        public byte HA_volume_maxcount; // 6 bit
        public byte Delay_time;
        public byte HAOnModeVP_switch; // 1 bit
        public byte LevelUp_CircularMaximumVP_switch; // 1 bit
        public byte ModeUp_CircularMaximumVP_switch; // 1 bit
        public byte Volume_up_CircularMaximum_VP_switch; // 1 bit
        public byte Reserved3; // 4 bit
        public byte In_Ear_Turn_on_HA_Delay_Time;
        public byte Level_count;
        public byte Mode_count;
        public byte BLE_Advertising_Timeout;
        public byte RSSI_Threshold;
        public short Reserved;

        public byte Volume_Index_L;
        public byte Volume_Index_R;

        public byte WDRC_level_index_L;
        public byte WDRC_level_index_R;
        public byte Reserved4;

        public byte Sync_switch; // 1 bit
        public byte Beamforming_switch; // 1 bit
        public byte Beamforming_switch_control; // 1 bit
        public byte HA_Volume_Sync_switch; // 1 bit
        public byte reserved_bit_3; // 4 bit

        HA_CustomerSettingTable(AWDataReader r) throws Exception {
            byte b0 = r.ReadByte();
            this.Mode_circular_switch = (byte) ((b0) & 0b00000001);
            this.Boot_up_turn_on_HA = (byte) ((b0 >> 1) & 0b00000001);
            // Six bits give HA_volume_maxcount a range of 0-63. For example, b0 = 0x29 (00101001)
            // gives Mode_circular_switch 1, Boot_up_turn_on_HA 0 and HA_volume_maxcount 10.
            this.HA_volume_maxcount = (byte) ((b0 >> 2) & 0b00111111);

            this.Delay_time = r.ReadByte();

            byte b2 = r.ReadByte();
            this.HAOnModeVP_switch = (byte) ((b2) & 0b00000001);
            this.LevelUp_CircularMaximumVP_switch = (byte) ((b2 >> 1) & 0b00000001);
            this.ModeUp_CircularMaximumVP_switch = (byte) ((b2 >> 2) & 0b00000001);
            this.Volume_up_CircularMaximum_VP_switch = (byte) ((b2 >> 3) & 0b00000001);
            this.Reserved3 = 0;

            this.In_Ear_Turn_on_HA_Delay_Time = r.ReadByte();
            this.Level_count = r.ReadByte();
            this.Mode_count = r.ReadByte();
            this.BLE_Advertising_Timeout = r.ReadByte();
            this.RSSI_Threshold = r.ReadByte();
            // This 16-bit value is read through the reader and written back through
            // BitConverter.GetBytes. Both must use the same byte order for the value to
            // round-trip.
            this.Reserved = r.ReadInt16();

            this.Volume_Index_L = r.ReadByte();
            this.Volume_Index_R = r.ReadByte();

            this.WDRC_level_index_L = r.ReadByte();
            this.WDRC_level_index_R = r.ReadByte();
            this.Reserved4 = r.ReadByte();

            byte b3 = r.ReadByte();
            this.Sync_switch = (byte) ((b3 >> 0) & 0b00000001);
            this.Beamforming_switch = (byte) ((b3 >> 1) & 0b00000001);
            this.Beamforming_switch_control = (byte) ((b3 >> 2) & 0b00000001);
            this.HA_Volume_Sync_switch = (byte) ((b3 >> 3) & 0b00000001);
            this.reserved_bit_3 = 0;
        }

        /**
         * Rebuilds the table field by field in read order. The first byte from the 0x29 example
         * repacks as 1 | (10 << 2) = 0x29.
         */
        public byte[] toBinaryData() {
            List<Byte> b = new ArrayList<>();
            b.add((byte) (0b00000000
                    | (this.Mode_circular_switch & 0x01)
                    | ((this.Boot_up_turn_on_HA & 0x01) << 1)
                    | ((this.HA_volume_maxcount & 0x3F) << 2)
            ));
            b.add(this.Delay_time);

            b.add((byte) (0
                    | (this.HAOnModeVP_switch & 0x01)
                    | ((this.LevelUp_CircularMaximumVP_switch & 0x01) << 1)
                    | ((this.ModeUp_CircularMaximumVP_switch & 0x01) << 2)
                    | ((this.Volume_up_CircularMaximum_VP_switch & 0x01) << 3)
            ));
            b.add(this.In_Ear_Turn_on_HA_Delay_Time);
            b.add(this.Level_count);
            b.add(this.Mode_count);
            b.add(this.BLE_Advertising_Timeout);
            b.add(this.RSSI_Threshold);
            Utils.append(b, BitConverter.GetBytes(this.Reserved));
            b.add(this.Volume_Index_L);
            b.add(this.Volume_Index_R);
            b.add(this.WDRC_level_index_L);
            b.add(this.WDRC_level_index_R);
            b.add(this.Reserved4);

            // Last byte of the table: the four switches go back into bits 0-3, the same positions
            // the constructor read them from.
            b.add((byte) (0
                    | (this.Sync_switch & 0x01)
                    | ((this.Beamforming_switch & 0x01) << 1)
                    | ((this.Beamforming_switch_control & 0x01) << 2)
                    | ((this.HA_Volume_Sync_switch & 0x01) << 3)
            ));
            return Utils.toArray(b);
        }
    }
}
