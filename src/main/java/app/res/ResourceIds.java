/*
 * Keeps a fixed table of integer ids in public static int arrays, plus public static int positions
 * meant to pick single entries out of those arrays, with no methods that read or change either.
 * All values are set once, in textual order, when the class is first initialized, and no field is
 * computed from another, so that order has no effect on the values. None of the fields is final,
 * so any code that assigns an index field, replaces an array, or writes into an array element
 * changes what every later reader sees. An index is only meaningful against the array whose
 * ordering it follows, because the same id often sits at different positions in different arrays.
 */
package app.res;

/**
 * Attribute id arrays for styled attributes, and the indexes of single attributes within them.
 */
public abstract class ResourceIds
{

    /**
     * Each index field is a zero-based position, and the names do not say which array it belongs
     * to, so that pairing comes from the code that reads it. A position must be below the length
     * of its array: idsa has 29 entries, so 0 through 28 are valid there, and a plain read at 29
     * throws ArrayIndexOutOfBoundsException. Because these fields are static but not final, they
     * are not compile-time constants. They cannot be used as switch case labels, and callers read
     * their current values at run time instead of having them copied in.
     */
    public static int indexA = 2;
    public static int indexA0 = 26;
    /**
     * indexA2 and indexA3 hold the same value as several other fields. Equal numbers do not tie
     * fields together, since each one counts from the start of its own array.
     */
    public static int indexA2 = 1;
    public static int indexA3 = 1;
    public static int indexA4 = 10;
    public static int indexA5 = 5;
    public static int indexA6 = 57;
    public static int indexB = 3;
    public static int indexB0 = 27;
    public static int indexB2 = 2;
    public static int indexB3 = 2;
    public static int indexB5 = 6;
    public static int indexB6 = 58;
    public static int indexC = 4;
    public static int indexC0 = 28;
    public static int indexC2 = 3;
    public static int indexC3 = 3;
    public static int indexC4 = 2;
    public static int indexC5 = 7;
    public static int indexC6 = 59;
    public static int indexD = 5;
    public static int indexD0 = 29;
    public static int indexD2 = 4;
    public static int indexD3 = 4;
    public static int indexD4 = 3;
    public static int indexD5 = 8;
    public static int indexD6 = 60;
    public static int indexE = 6;
    public static int indexE0 = 30;
    public static int indexE2 = 5;
    public static int indexE4 = 4;
    public static int indexE5 = 9;
    public static int indexE6 = 61;
    public static int indexF = 7;
    public static int indexF0 = 31;
    public static int indexF2 = 7;
    public static int indexF4 = 5;
    public static int indexF5 = 10;
    public static int indexF6 = 64;
    public static int indexG = 8;
    public static int indexG0 = 32;
    public static int indexG2 = 8;
    public static int indexG4 = 6;
    public static int indexG5 = 11;
    public static int indexG6 = 65;
    public static int indexH = 9;
    public static int indexH0 = 33;
    public static int indexH2 = 9;
    public static int indexH5 = 12;
    public static int indexH6 = 66;
    public static int indexI = 10;
    public static int indexI0 = 34;
    public static int indexI2 = 10;
    public static int indexI5 = 13;
    public static int indexI6 = 67;
    public static int indexJ = 11;
    public static int indexJ0 = 35;
    public static int indexJ5 = 14;
    public static int indexJ6 = 68;
    public static int indexK = 12;
    public static int indexK0 = 36;
    /**
     * indexK2 and the other fields declared without an initializer, such as indexK4, indexQ6 and
     * indexy, get the Java default of 0 for static ints. That points at the first entry of
     * whatever array they are used with. An empty array such as idsd or idsn has no position 0, so
     * even a zero index throws ArrayIndexOutOfBoundsException on it.
     */
    public static int indexK2;
    public static int indexK4;
    public static int indexK5 = 15;
    public static int indexK6 = 69;
    public static int indexL = 13;
    public static int indexL0 = 37;
    public static int indexL2 = 1;
    public static int indexL4 = 1;
    public static int indexL5 = 16;
    public static int indexL6 = 70;
    public static int indexM = 14;
    public static int indexM0 = 39;
    public static int indexM2 = 2;
    public static int indexM4 = 2;
    public static int indexM5 = 17;
    public static int indexM6 = 71;
    public static int indexN = 15;
    public static int indexN0 = 40;
    public static int indexN2 = 3;
    public static int indexN4 = 3;
    public static int indexN5 = 18;
    public static int indexN6 = 72;
    public static int indexO = 16;
    public static int indexO0 = 41;
    public static int indexO2 = 4;
    public static int indexO4 = 4;
    public static int indexO5 = 19;
    /**
     * 73 is the largest value among the index fields. idsu5 has 74 entries, so 73 is exactly its
     * last valid position. An array of 67 entries such as idsK1 ends at position 66 and cannot
     * take it.
     */
    public static int indexO6 = 73;
    public static int indexP = 17;
    public static int indexP2 = 5;
    public static int indexP4 = 5;
    public static int indexP5 = 20;
    public static int indexQ = 18;
    public static int indexQ2 = 6;
    public static int indexQ4 = 6;
    public static int indexQ5 = 21;
    public static int indexQ6;
    public static int indexR = 19;
    public static int indexR2 = 7;
    public static int indexR4 = 7;
    public static int indexR5 = 22;
    public static int indexR6 = 1;
    public static int indexS = 20;
    public static int indexS0;
    public static int indexS1;
    public static int indexS2 = 8;
    public static int indexS4 = 8;
    public static int indexS5 = 23;
    public static int indexS6 = 2;
    public static int indexT = 21;
    public static int indexT0 = 1;
    public static int indexT1 = 1;
    public static int indexT2 = 9;
    public static int indexT4 = 9;
    public static int indexT5 = 24;
    public static int indexU = 23;
    public static int indexU1 = 2;
    public static int indexU5 = 25;
    public static int indexV0;
    public static int indexV1 = 3;
    public static int indexV5 = 26;
    public static int indexW0 = 1;
    public static int indexW1 = 4;
    public static int indexW2;
    public static int indexW5 = 27;
    public static int indexX0 = 2;
    public static int indexX1 = 5;
    public static int indexX2 = 1;
    public static int indexX3;
    public static int indexX5 = 28;
    public static int indexY1 = 6;
    public static int indexY2 = 2;
    public static int indexY5 = 29;
    public static int indexZ2 = 3;
    public static int indexZ5 = 30;
    public static int indexa0;
    public static int indexa2;
    public static int indexa3 = 4;
    public static int indexa6 = 31;
    public static int indexb0 = 1;
    public static int indexb2 = 1;
    public static int indexb3 = 6;
    public static int indexb5;
    public static int indexb6 = 32;
    public static int indexc0 = 2;
    public static int indexc2 = 2;
    public static int indexc3 = 7;
    public static int indexc6 = 33;
    public static int indexd0 = 3;
    public static int indexd2 = 3;
    public static int indexd3 = 8;
    public static int indexd4;
    public static int indexd6 = 34;
    public static int indexe0 = 4;
    public static int indexe2 = 4;
    public static int indexe3 = 9;
    public static int indexe6 = 35;
    public static int indexf0 = 5;
    public static int indexf2 = 5;
    public static int indexf3 = 10;
    public static int indexf5;
    public static int indexf6 = 36;
    public static int indexg0 = 6;
    public static int indexg2 = 6;
    public static int indexg5 = 1;
    public static int indexg6 = 37;
    public static int indexh0 = 7;
    public static int indexh2 = 7;
    public static int indexh4;
    public static int indexh5 = 2;
    public static int indexh6 = 38;
    public static int indexi0 = 8;
    public static int indexi2 = 8;
    public static int indexi4 = 1;
    public static int indexi5 = 3;
    public static int indexi6 = 39;
    public static int indexj0 = 9;
    public static int indexj2 = 9;
    public static int indexj3;
    public static int indexj4 = 2;
    public static int indexj5 = 4;
    public static int indexj6 = 40;
    public static int indexk0 = 10;
    public static int indexk2 = 10;
    public static int indexk3 = 1;
    public static int indexk4 = 3;
    public static int indexk5 = 5;
    public static int indexk6 = 41;
    public static int indexl0 = 11;
    public static int indexl2 = 11;
    public static int indexl4 = 4;
    public static int indexl5 = 6;
    public static int indexl6 = 42;
    public static int indexm0 = 12;
    public static int indexm2 = 12;
    public static int indexm3;
    public static int indexm4 = 5;
    public static int indexm5 = 7;
    public static int indexm6 = 43;
    public static int indexn0 = 13;
    public static int indexn1;
    public static int indexn2 = 13;
    public static int indexn3 = 1;
    public static int indexn4 = 6;
    public static int indexn5 = 8;
    public static int indexn6 = 44;
    public static int indexo0 = 14;
    public static int indexo1 = 1;
    public static int indexo2 = 14;
    public static int indexo4 = 7;
    public static int indexo5 = 9;
    public static int indexo6 = 45;
    public static int indexp0 = 15;
    public static int indexp2 = 15;
    public static int indexp4 = 8;
    public static int indexp5 = 10;
    public static int indexp6 = 46;
    public static int indexq0 = 16;
    public static int indexq2 = 16;
    public static int indexq3;
    public static int indexq4 = 9;
    public static int indexq5 = 12;
    public static int indexq6 = 47;
    public static int indexr0 = 17;
    public static int indexr1;
    public static int indexr2 = 19;
    public static int indexr3 = 1;
    public static int indexr5 = 14;
    public static int indexr6 = 48;
    public static int indexs0 = 18;
    public static int indexs2 = 20;
    public static int indexs3 = 2;
    public static int indexs4;
    public static int indexs6 = 49;
    public static int indext0 = 19;
    public static int indext2 = 21;
    public static int indext4 = 1;
    public static int indext5;
    public static int indext6 = 50;
    public static int indexu0 = 20;
    public static int indexu3;
    public static int indexu4 = 2;
    public static int indexu6 = 51;
    public static int indexv0 = 21;
    public static int indexv2;
    public static int indexv3 = 1;
    public static int indexv4 = 3;
    public static int indexv5;
    public static int indexv6 = 52;
    public static int indexw0 = 22;
    public static int indexw1;
    public static int indexw2 = 1;
    public static int indexw3 = 2;
    public static int indexw4 = 4;
    public static int indexw5 = 1;
    public static int indexw6 = 53;
    public static int indexx0 = 23;
    public static int indexx1 = 1;
    public static int indexx2 = 2;
    public static int indexx4 = 5;
    public static int indexx5 = 2;
    public static int indexx6 = 54;
    public static int indexy;
    public static int indexy0 = 24;
    public static int indexy1 = 2;
    public static int indexy2 = 3;
    public static int indexy4 = 6;
    public static int indexy5 = 3;
    public static int indexy6 = 55;
    public static int indexz = 1;
    public static int indexz0 = 25;
    public static int indexz3;
    public static int indexz4 = 9;
    public static int indexz5 = 4;
    public static int indexz6 = 56;

    /**
     * 29 entries in ascending order. The id 2130903491 is at position 12 here, at position 3 in
     * idsk and at position 0 in idsk1. Likewise 2130903394 is at position 3 here but at 5 in
     * idsT6. So a position taken from one array reads a different id, or runs past the end, when
     * applied to another. Writing idsa[i] from anywhere changes the shared array for every reader.
     * Assigning a new array to idsa leaves references taken earlier pointing at the old one.
     */
    public static int[] idsa = {
        2130903111, 2130903118, 2130903119, 2130903394, 2130903395, 2130903396, 2130903397,
        2130903398, 2130903399, 2130903440, 2130903458, 2130903459, 2130903491, 2130903610, 2130903618, 2130903624,
        2130903625, 2130903629, 2130903642, 2130903664, 2130903786, 2130903937, 2130903985, 2130903993, 2130903994,
        2130904100, 2130904104, 2130904223, 2130904237
    };
    /**
     * A single entry, so 0 is its only valid position, and any nonzero index would be out of range
     * here. Its one value, 16842931, is also the first entry of idsh1, idsM1 and idsQ3.
     */
    public static int[] idsb = {
        16842931
    };
    public static int[] idsc = {
        16843071
    };
    /**
     * Empty, with length 0, so loops over it run no iterations and every element read throws
     * ArrayIndexOutOfBoundsException. It is still a real array object rather than null, so
     * idsd.length can be read without a null check.
     */
    public static int[] idsd = {
        
    };
    /**
     * Six entries, five of which also appear in idsa. Only 2130903311, at position 2, does not.
     * The shared ids keep their relative order but not their positions: 2130904237 is the last
     * entry in both, at position 5 here and 28 in idsa.
     */
    public static int[] idse = {
        2130903111, 2130903118, 2130903311, 2130903610, 2130904104, 2130904237
    };
    public static int[] idsf = {
        2130903518, 2130903648
    };
    public static int[] idsg = {
        16842994, 2130903183, 2130903186, 2130903775, 2130903776, 2130903933, 2130904048,
        2130904056
    };
    /**
     * Holds the same six values in the same order as idsW4, but the two are separate array
     * objects. idsh == idsW4 is false while Arrays.equals(idsh, idsW4) is true, and writing an
     * element of one leaves the other as it was.
     */
    public static int[] idsh = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * 16843161 is at position 1 here, at position 0 in idsj, and is the only entry of idsX4. One
     * position therefore cannot be shared across arrays that hold the same id.
     */
    public static int[] idsi = {
        16842960, 16843161
    };
    public static int[] idsj = {
        16843161, 16843849, 16843850, 16843851
    };
    public static int[] idsk = {
        16842964, 16843919, 16844096, 2130903491, 2130903519, 2130903764, 2130903765, 2130903766,
        2130904090
    };
    public static int[] idsl = {
        2130904081, 2130904082, 2130904086, 2130904087
    };
    public static int[] idsm = {
        2130903761, 2130903762, 2130903763
    };
    /**
     * A second empty array, distinct from idsd as an object. Its length is 0, so the same rules
     * hold: no element can be read and loops over it do nothing.
     */
    public static int[] idsn = {
        
    };
    public static int[] idso = {
        16843033, 2130904070, 2130904220, 2130904221
    };
    public static int[] idsp = {
        16843074, 2130904214, 2130904215, 2130904216
    };
    public static int[] idsq = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Contains 2130903587, 2130903596, 2130904146 and 2130904195, the last four entries of idse5.
     * Here 2130903693 and 2130903768 sit between the second and the third of them, so the shared
     * ids do not line up position for position between the two arrays.
     */
    public static int[] idsr = {
        16842804, 2130903104, 2130903105, 2130903106, 2130903107, 2130903108, 2130903471,
        2130903472, 2130903473, 2130903474, 2130903476, 2130903477, 2130903478, 2130903479, 2130903495, 2130903551,
        2130903587, 2130903596, 2130903693, 2130903768, 2130904146, 2130904195
    };
    /**
     * The longest array here, with well over a hundred entries listed in ascending order. Two
     * values near 16.8 million come first, followed by values above two billion. Every value stays
     * below Integer.MAX_VALUE (2147483647), so each fits in an int without wrapping to a negative
     * number.
     */
    public static int[] idss = {
        16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
        2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055,
        2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
        2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903077,
        2130903082, 2130903083, 2130903084, 2130903085, 2130903102, 2130903156, 2130903175, 2130903176, 2130903177,
        2130903178, 2130903179, 2130903188, 2130903189, 2130903264, 2130903275, 2130903324, 2130903325, 2130903326,
        2130903328, 2130903329, 2130903330, 2130903331, 2130903356, 2130903358, 2130903380, 2130903409, 2130903455,
        2130903456, 2130903457, 2130903461, 2130903466, 2130903484, 2130903485, 2130903488, 2130903489, 2130903490,
        2130903624, 2130903640, 2130903771, 2130903772, 2130903773, 2130903774, 2130903777, 2130903778, 2130903779,
        2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903963, 2130903964, 2130903965,
        2130903984, 2130903986, 2130903998, 2130904000, 2130904001, 2130904002, 2130904022, 2130904023, 2130904024,
        2130904025, 2130904066, 2130904067, 2130904111, 2130904169, 2130904171, 2130904172, 2130904173, 2130904175,
        2130904176, 2130904177, 2130904178, 2130904184, 2130904185, 2130904240, 2130904241, 2130904243, 2130904244,
        2130904278, 2130904287, 2130904288, 2130904289, 2130904290, 2130904291, 2130904292, 2130904293, 2130904294,
        2130904295, 2130904296
    };
    public static int[] idst = {
        2130903101, 2130903112, 2130903122, 2130903123, 2130903124, 2130903125, 2130903126,
        2130903128, 2130903129, 2130903130, 2130903131, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136,
        2130903137, 2130903138, 2130903626, 2130903627, 2130903692, 2130903864, 2130903868, 2130903943, 2130903945,
        2130904276, 2130904277
    };
    public static int[] idsu = {
        16843065, 2130903615, 2130903643, 2130903876, 2130904041, 2130904043, 2130904252,
        2130904255, 2130904260
    };
    public static int[] idsv = {
        2130903081, 2130903120, 2130903491, 2130903537, 2130903538, 2130903539, 2130903540,
        2130903541, 2130903542, 2130903543, 2130903619, 2130903873, 2130903936, 2130903955, 2130903957, 2130903958,
        2130904008
    };
    public static int[] idsw = {
        16843072, 2130903386, 2130903658, 2130904028, 2130904036
    };
    /**
     * Its first five entries, 16843039 through 2130903145, are the same as the first five of
     * idsB4. From position 5 on the two arrays diverge.
     */
    public static int[] idsx = {
        16843039, 16843040, 16843840, 2130903120, 2130903145, 2130903146, 2130903147, 2130903148,
        2130903149, 2130903151, 2130903152, 2130903153, 2130903154, 2130903603, 2130903811, 2130903812, 2130903813,
        2130903955, 2130903957, 2130903958, 2130903962, 2130904028, 2130904036, 2130904040
    };
    /**
     * One entry, 2130903086. As with idsb, only position 0 is valid.
     */
    public static int[] idsV = {
        2130903086
    };
    public static int[] idsW = {
        2130903997, 2130904039
    };
    public static int[] idsX = {
        16843071, 16843072, 2130903251, 2130903252, 2130903253, 2130903255, 2130903256, 2130903257,
        2130903400, 2130903401, 2130903403, 2130903404, 2130903406
    };
    public static int[] idsY = {
        16843016, 2130903261, 2130903262, 2130903263
    };
    /**
     * 42 entries in ascending order: seven values below two billion, then 35 above it. The pair
     * 2130904028 and 2130904036 sits at positions 37 and 38 here but makes up the whole of idsl3,
     * at positions 0 and 1.
     */
    public static int[] idsZ = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903267,
        2130903268, 2130903272, 2130903273, 2130903276, 2130903277, 2130903278, 2130903280, 2130903281, 2130903282,
        2130903283, 2130903284, 2130903285, 2130903286, 2130903291, 2130903292, 2130903293, 2130903295, 2130903304,
        2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903507, 2130903616, 2130903630,
        2130903634, 2130904010, 2130904028, 2130904036, 2130904045, 2130904186, 2130904196
    };
    /**
     * 2130904026 and 2130904058 are at positions 4 and 6 here. In idsu2 they are at positions 2
     * and 3, because 2130904057 lies between them only in this array.
     */
    public static int[] idsP0 = {
        2130903266, 2130903287, 2130903288, 2130903289, 2130904026, 2130904057, 2130904058
    };
    public static int[] idsQ0 = {
        2130903644, 2130903646, 2130903647
    };
    public static int[] idsR0 = {
        2130903300, 2130903303
    };
    public static int[] idsU0 = {
        2130903301, 2130903842, 2130904027
    };
    public static int[] idsY0 = {
        2130903315, 2130903316, 2130903317, 2130903407, 2130903521, 2130903522, 2130903523,
        2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903536, 2130903598, 2130903867, 2130904016,
        2130904018, 2130904091, 2130904223, 2130904225, 2130904226, 2130904233, 2130904236, 2130904239
    };
    public static int[] idsZ0 = {
        2130903702, 2130903703
    };
    public static int[] idsa1 = {
        16843173, 16843551, 16844359, 2130903087, 2130903688
    };
    public static int[] idsb1 = {
        16843015, 2130903180, 2130903190, 2130903191
    };
    /**
     * idsc1, idsd1 and idsf1 are long arrays that share large runs, such as the ids from
     * 2130903704 through 2130903745, but their leading entries differ. idsf1 has 16843189 and
     * 16843190 between 16843072 and 16843551, where idsc1 has nothing. It also adds 2130903454
     * further on. As a result, from 16843551 onward each shared id sits two or more positions
     * later in idsf1 than in idsc1, and one index cannot serve both arrays.
     */
    public static int[] idsc1 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
        16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903092, 2130903140,
        2130903141, 2130903142, 2130903260, 2130903390, 2130903470, 2130903567, 2130903568, 2130903569, 2130903570,
        2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579,
        2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903704, 2130903705, 2130903706, 2130903707,
        2130903708, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716,
        2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725,
        2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734,
        2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743,
        2130903744, 2130903745, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756,
        2130903757, 2130903918, 2130903919, 2130903971, 2130903978, 2130904264, 2130904266, 2130904279
    };
    /**
     * Starts with the same id as idsc1 but continues with 16842965 through 16842969. Because of
     * that, positions worked out against idsc1 do not carry over here, even where the long shared
     * run of ids reappears.
     */
    public static int[] idsd1 = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
        16843071, 16843072, 16843699, 16843700, 16843840, 2130903140, 2130903141, 2130903142, 2130903260,
        2130903387, 2130903390, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573,
        2130903574, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903581, 2130903582, 2130903583,
        2130903584, 2130903585, 2130903696, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709,
        2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718,
        2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727,
        2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736,
        2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745,
        2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903760
    };
    public static int[] idse1 = {
        2130903392, 2130903982
    };
    public static int[] idsf1 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130903092, 2130903140, 2130903141, 2130903142, 2130903260, 2130903390, 2130903454, 2130903470, 2130903567,
        2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576,
        2130903577, 2130903578, 2130903579, 2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903704,
        2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713,
        2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722,
        2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731,
        2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740,
        2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903750, 2130903751, 2130903752, 2130903753,
        2130903754, 2130903755, 2130903756, 2130903757, 2130903918, 2130903919, 2130903971, 2130903978, 2130904264,
        2130904266
    };
    public static int[] idsg1 = {
        2130903687, 2130904089
    };
    public static int[] idsh1 = {
        16842931, 2130903699, 2130903700, 2130903701, 2130903746, 2130903758, 2130903759
    };
    public static int[] idsi1 = {
        2130903100, 2130903434, 2130903435, 2130903436, 2130903437, 2130903438, 2130903439,
        2130903441, 2130903442
    };
    public static int[] idsj1 = {
        2130903098, 2130903099, 2130903139, 2130903323, 2130903475, 2130903602, 2130904065,
        2130904198
    };
    /**
     * One entry, 2130903491. The same id also appears in several other arrays, including idsa,
     * idsk, idsv and idsl1, at a different position in each.
     */
    public static int[] idsk1 = {
        2130903491
    };
    public static int[] idsl1 = {
        2130903314, 2130903491, 2130903529, 2130903530, 2130903616, 2130904045, 2130904049
    };
    public static int[] idsm1 = {
        2130903143, 2130903144
    };
    public static int[] idsp1 = {
        16842766, 2130903120, 2130903121, 2130903155, 2130903491, 2130903507, 2130903544,
        2130903545, 2130903616, 2130903628, 2130903866, 2130903992, 2130904010, 2130904028, 2130904036, 2130904045,
        2130904272
    };
    /**
     * Holds only the first entry of idsm1. Position 0 reads the same id from both arrays, while
     * position 1 exists only in idsm1.
     */
    public static int[] idsq1 = {
        2130903143
    };
    public static int[] idss1 = {
        2130903676, 2130903769
    };
    public static int[] idst1 = {
        2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594
    };
    public static int[] idsu1 = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130903586, 2130903595, 2130903596,
        2130903597, 2130904271
    };
    public static int[] idsv1 = {
        16843017, 16843264, 2130903600
    };
    public static int[] idsz1 = {
        16842755, 16842960, 16842961
    };
    /**
     * Equals idsz1 without its middle entry 16842960. So 16842961 is at position 2 in idsz1 but at
     * position 1 here.
     */
    public static int[] idsA1 = {
        16842755, 16842961
    };
    public static int[] idsB1 = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
        16844049, 16844050, 16844051
    };
    public static int[] idsC1 = {
        16843173, 16844052
    };
    public static int[] idsD1 = {
        2130903089, 2130903174, 2130903408, 2130903429, 2130903953, 2130904012, 2130904013,
        2130904014, 2130904281
    };
    public static int[] idsE1 = {
        2130903811, 2130903812, 2130903813, 2130903955, 2130903957, 2130903958, 2130903960,
        2130903962
    };
    public static int[] idsF1 = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130903433, 2130903601, 2130903918, 2130903920, 2130904264, 2130904266
    };
    /**
     * idsG1 and idsI1 both have 20 entries and agree at positions 0 through 15. At position 16
     * this array reads 2130904283 while idsI1 reads 2130904282. From there on this array runs one
     * id higher, ending at 2130904286 against 2130904285.
     */
    public static int[] idsG1 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130903433, 2130903601, 2130903918, 2130903920, 2130904264, 2130904266, 2130904283, 2130904284,
        2130904285, 2130904286
    };
    public static int[] idsH1 = {
        2130903433, 2130903470, 2130903601, 2130903685, 2130903920, 2130903971, 2130903973,
        2130903974, 2130903975, 2130903976, 2130904059, 2130904264
    };
    public static int[] idsI1 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130903433, 2130903601, 2130903918, 2130903920, 2130904264, 2130904266, 2130904282, 2130904283,
        2130904284, 2130904285
    };
    public static int[] idsJ1 = {
        2130903601, 2130903920, 2130903921, 2130903922, 2130903946, 2130903948, 2130903949,
        2130904268, 2130904269, 2130904270
    };
    public static int[] idsK1 = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
        2130903140, 2130903141, 2130903142, 2130903260, 2130903390, 2130903704, 2130903705, 2130903706, 2130903707,
        2130903708, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716,
        2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725,
        2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734,
        2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744,
        2130903745, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757,
        2130903865, 2130903870, 2130903875, 2130903879
    };
    public static int[] idsL1 = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130903459, 2130903464, 2130903871,
        2130904044
    };
    public static int[] idsM1 = {
        16842931, 16842996, 16842997, 16843137
    };
    public static int[] idsN1 = {
        2130903641, 2130903645
    };
    public static int[] idsO1 = {
        16843436, 16843437
    };
    public static int[] idsP1 = {
        2130903113, 2130903114, 2130903115, 2130903116, 2130903120
    };
    public static int[] idsQ1 = {
        2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819
    };
    public static int[] idsR1 = {
        16843296, 16843916, 2130903483, 2130904052, 2130904053, 2130904054, 2130904055
    };
    public static int[] idsZ1 = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903120, 2130903121,
        2130903417, 2130903491, 2130903629, 2130903631, 2130903632, 2130903633, 2130903635, 2130903636, 2130904010,
        2130904028, 2130904036, 2130904092, 2130904093, 2130904238
    };
    /**
     * Shares 2130904026 and 2130904058 with idsP0 at different positions, 2 and 3 here against 4
     * and 6 there. Its first entry, 16842766, is smaller than every id in idsP0.
     */
    public static int[] idsu2 = {
        16842766, 2130903265, 2130904026, 2130904058
    };
    public static int[] idsz2 = {
        16843277, 2130903120, 2130903443, 2130903444, 2130903445, 2130903446, 2130903942,
        2130903999, 2130904301, 2130904302, 2130904303
    };
    public static int[] idsJ2 = {
        16843191, 16843192, 16843193, 16843194, 2130903656, 2130903669, 2130903670, 2130903677,
        2130903678, 2130903683
    };
    public static int[] idsU2 = {
        16843237, 2130903254, 2130903267, 2130903269, 2130903270, 2130903271, 2130903272,
        2130904010, 2130904028, 2130904036, 2130904083, 2130904092, 2130904093
    };
    public static int[] idsV2 = {
        16843015, 2130903180, 2130903182, 2130903184, 2130903185, 2130903190, 2130903259,
        2130903274, 2130903508, 2130903515, 2130904274
    };
    public static int[] idsg3 = {
        2130904084, 2130904085
    };
    public static int[] idsh3 = {
        2130903460, 2130903462, 2130903463, 2130903465, 2130903694
    };
    public static int[] idsi3 = {
        2130903190, 2130904274
    };
    /**
     * Both values also appear next to each other, in the same order, in longer arrays: positions 3
     * and 4 in idsw, 6 and 7 in idsB4, 8 and 9 in idsJ4, and 62 and 63 in idsu5.
     */
    public static int[] idsl3 = {
        2130904028, 2130904036
    };
    public static int[] idso3 = {
        2130904201, 2130904202, 2130904203, 2130904204, 2130904256, 2130904257, 2130904258
    };
    /**
     * idsp3 and idst3 differ only in their first entry. At positions 1 and 2 both read 16844159
     * and 2130903768.
     */
    public static int[] idsp3 = {
        16843958, 16844159, 2130903768
    };
    public static int[] idst3 = {
        16842804, 16844159, 2130903768
    };
    public static int[] idsx3 = {
        2130903120, 2130903302, 2130903686
    };
    public static int[] idsy3 = {
        2130903787, 2130903789, 2130903936, 2130904101, 2130904224
    };
    public static int[] idsE3 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static int[] idsF3 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903075, 2130903088, 2130903393,
        2130903635, 2130903636, 2130903944, 2130904042, 2130904246
    };
    public static int[] idsG3 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903991,
        2130904094
    };
    public static int[] idsH3 = {
        2130903880, 2130903881, 2130903882, 2130903883, 2130903884, 2130903885
    };
    public static int[] idsI3 = {
        2130903092, 2130903470, 2130903917, 2130903919, 2130903971, 2130904264
    };
    public static int[] idsJ3 = {
        2130903947, 2130903950
    };
    public static int[] idsK3 = {
        2130903096, 2130903430, 2130903696, 2130903886, 2130903918, 2130904046
    };
    public static int[] idsL3 = {
        2130903447, 2130903697
    };
    public static int[] idsM3 = {
        2130904143, 2130904144, 2130904145
    };
    public static int[] idsN3 = {
        16843093, 16843097, 16843173, 2130903810, 2130904028
    };
    public static int[] idsO3 = {
        2130903076, 2130903120, 2130903491, 2130903654, 2130903655, 2130903660, 2130903661,
        2130903665, 2130903666, 2130903668, 2130903680, 2130903681, 2130903682, 2130903683, 2130903691, 2130903872
    };
    public static int[] idsP3 = {
        2130903609, 2130903663, 2130903874, 2130903955, 2130903960, 2130903962, 2130904028,
        2130904036
    };
    public static int[] idsQ3 = {
        16842931, 16842964, 16842973, 16843039, 2130903158, 2130903462, 2130903463, 2130903481,
        2130903491, 2130903609, 2130903655, 2130903657, 2130903659, 2130903660, 2130903661, 2130903662, 2130903668,
        2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903679, 2130903681,
        2130903683, 2130903684, 2130903872, 2130904028, 2130904036, 2130904095, 2130904096, 2130904097, 2130904098,
        2130904247
    };
    public static int[] idsR3 = {
        2130903299, 2130904142
    };
    public static int[] idsS3 = {
        2130903467, 2130903468, 2130903469, 2130903767, 2130903861, 2130903869, 2130903923,
        2130903940, 2130903951, 2130904248, 2130904249, 2130904250
    };
    public static int[] idsT3 = {
        16843126, 16843465, 2130903952
    };
    public static int[] idsU3 = {
        2130904080
    };
    public static int[] idsV3 = {
        16842972, 16843551, 2130903735, 2130903918, 2130904279
    };
    public static int[] idsW3 = {
        2130903842
    };
    public static int[] idsY3 = {
        2130903877, 2130904275
    };
    public static int[] idsZ3 = {
        2130903954, 2130903961
    };
    public static int[] idsa4 = {
        16842948, 16842987, 16842993, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550,
        2130903698, 2130904009, 2130904064, 2130904071
    };
    public static int[] idsb4 = {
        2130903649
    };
    public static int[] idsc4 = {
        2130903150
    };
    public static int[] idse4 = {
        16842804, 16843087, 16843088, 2130903120, 2130903448, 2130903450, 2130903491, 2130903599,
        2130903617, 2130903936, 2130904092, 2130904093, 2130904222
    };
    public static int[] idsf4 = {
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903090,
        2130903091, 2130903103, 2130903110, 2130903120, 2130903304, 2130903385, 2130903449, 2130903604, 2130903609,
        2130903617, 2130903637, 2130903695, 2130903995, 2130903996, 2130904019, 2130904020, 2130904021, 2130904099,
        2130904108, 2130904273, 2130904280
    };
    public static int[] idsg4 = {
        2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903418, 2130903419,
        2130903420, 2130903421, 2130903422
    };
    public static int[] idsr4 = {
        2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406,
        2130904028, 2130904036, 2130904092, 2130904093
    };
    /**
     * Matches idsx at positions 0 through 4. Position 5 reads 2130903411 here but 2130903146 in
     * idsx. Position 7, the last here, reads 2130904036.
     */
    public static int[] idsB4 = {
        16843039, 16843040, 16843840, 2130903120, 2130903145, 2130903411, 2130904028, 2130904036
    };
    public static int[] idsH4 = {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130903607, 2130903608, 2130903689,
        2130903690, 2130903878, 2130904199, 2130904200, 2130904205, 2130904206, 2130904207, 2130904211, 2130904212,
        2130904213, 2130904217, 2130904218, 2130904219, 2130904252, 2130904253, 2130904254, 2130904259
    };
    public static int[] idsI4 = {
        2130904061, 2130904062, 2130904063
    };
    public static int[] idsJ4 = {
        16843039, 2130903074, 2130903093, 2130903117, 2130903120, 2130903121, 2130903491,
        2130903862, 2130904028, 2130904036
    };
    public static int[] idsU4 = {
        16842930, 16843126, 16843131, 16843362, 2130903985
    };
    public static int[] idsV4 = {
        16842960, 2130903391
    };
    public static int[] idsW4 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static int[] idsX4 = {
        16843161
    };
    public static int[] idsY4 = {
        2130903451
    };
    public static int[] idsZ4 = {
        16843044, 16843045, 16843074, 2130904047, 2130904069, 2130904109, 2130904110, 2130904112,
        2130904208, 2130904209, 2130904210, 2130904251, 2130904261, 2130904262
    };
    /**
     * 2130904274 is at position 0 here and at position 1 in idsi3. In idsV2, which has 11 entries,
     * it is the last entry, at position 10.
     */
    public static int[] idsa5 = {
        2130904274
    };
    public static int[] idsc5 = {
        16842754, 16842994, 16843087
    };
    public static int[] idsd5 = {
        2130904113, 2130904114, 2130904115, 2130904116, 2130904117, 2130904118, 2130904119,
        2130904120, 2130904121, 2130904122, 2130904123, 2130904124, 2130904125, 2130904126, 2130904127, 2130904128,
        2130904129, 2130904130, 2130904131, 2130904132, 2130904133, 2130904134, 2130904136, 2130904137, 2130904139,
        2130904140, 2130904141
    };
    public static int[] idse5 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130903587, 2130903596, 2130904146, 2130904195
    };
    public static int[] idss5 = {
        2130904190
    };
    /**
     * 74 entries, so its valid positions run from 0 to 73. Position 73 reads 2130904107, and 74 is
     * already out of range.
     */
    public static int[] idsu5 = {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903163,
        2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903169, 2130903170, 2130903171, 2130903172,
        2130903173, 2130903423, 2130903424, 2130903425, 2130903426, 2130903427, 2130903428, 2130903431, 2130903432,
        2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903509,
        2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903516, 2130903517, 2130903520, 2130903611,
        2130903612, 2130903613, 2130903614, 2130903620, 2130903621, 2130903622, 2130903623, 2130903966, 2130903967,
        2130903968, 2130903969, 2130903970, 2130903979, 2130903980, 2130903981, 2130903988, 2130903989, 2130903990,
        2130904028, 2130904036, 2130904073, 2130904074, 2130904075, 2130904076, 2130904077, 2130904078, 2130904079,
        2130904105, 2130904106, 2130904107
    };
    public static int[] idsP6 = {
        16842804, 2130903505, 2130903506
    };
    /**
     * 30 entries. The six consecutive ids 2130903394 through 2130903399 sit at positions 5 to 10
     * here, while idsa holds the same run at positions 3 to 8.
     */
    public static int[] idsT6 = {
        16842927, 16843072, 2130903181, 2130903312, 2130903313, 2130903394, 2130903395,
        2130903396, 2130903397, 2130903398, 2130903399, 2130903786, 2130903788, 2130903863, 2130903872, 2130903934,
        2130903935, 2130903985, 2130904100, 2130904102, 2130904103, 2130904223, 2130904227, 2130904228, 2130904229,
        2130904230, 2130904231, 2130904232, 2130904234, 2130904235
    };
    public static int[] idsU6 = {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903120
    };
    public static int[] idsV6 = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840
    };
    public static int[] idsW6 = {
        16842960, 2130903109, 2130903388, 2130903389, 2130903486, 2130903697, 2130903915,
        2130903971, 2130904072, 2130904263, 2130904265
    };
    public static int[] idsX6 = {
        2130903391, 2130904004, 2130904005, 2130904006, 2130904007
    };
    public static int[] idsY6 = {
        16842752, 16842970, 2130903956, 2130903959, 2130904197
    };
    public static int[] idsZ6 = {
        16842964, 2130903120, 2130903121
    };
    public static int[] idsa7 = {
        16842948
    };
    public static int[] idsb7 = {
        16842960, 16842994, 16842995
    };

    /**
     * The class is abstract, so this constructor can run only through a subclass. It does nothing,
     * and since every member is static, no instance is needed to read any of them.
     */
    public ResourceIds()
    {
    }
}
