package data

import app.film.RollFilm
import com.dorterix.oldroll.R

/**
 * The catalogue of film rolls, in the order the picker lists them. Each roll's look is its colour
 * lookup table in res/raw (a 512x512 image of 8x8 tiles, as GPUImage's lookup filter reads it).
 */
object RollRepository {
    // id, name, image, lookup table, colour (false: black-and-white), ISO, introduction, head
    // image, sample image, pro.
    private val rolls = listOf(
        RollFilm(
            "agfa_ultra50", "Agfa Ultra 50", R.drawable.roll_agfa_ultra50_image,
            R.raw.roll_agfa_ultra50_lut, true, 50, R.string.roll_agfa_ultra50_introduction,
            R.drawable.roll_agfa_ultra50_head, R.drawable.roll_agfa_ultra50_sample, false
        ),
        RollFilm(
            "kodak_elite_200", "Kodak Elite 200", R.drawable.roll_kodak_elite_200_image,
            R.raw.roll_kodak_elite_200_lut, true, 200, R.string.roll_kodak_elite_200_introduction,
            R.drawable.roll_kodak_elite_200_head, R.drawable.roll_kodak_elite_200_sample, false
        ),
        RollFilm(
            "kodak_gold_200", "Kodak Gold 200", R.drawable.roll_kodak_gold_200_image,
            R.raw.roll_kodak_gold_200_lut, true, 200, R.string.roll_kodak_gold_200_introduction,
            R.drawable.roll_kodak_gold_200_head, R.drawable.roll_kodak_gold_200_sample, false
        ),
        RollFilm(
            "ilford_hp5", "Ilford HP5", R.drawable.roll_ilford_hp5_image,
            R.raw.roll_ilford_hp5_lut, false, 400, R.string.roll_ilford_hp5_introduction,
            R.drawable.roll_ilford_hp5_head, R.drawable.roll_ilford_hp5_sample, false
        ),
        RollFilm(
            "fuji_pro_400h", "Fuji Pro 400H", R.drawable.roll_fuji_pro_400h_image,
            R.raw.roll_fuji_pro_400h_lut, true, 400, R.string.roll_fuji_pro_400h_introduction,
            R.drawable.roll_fuji_pro_400h_head, R.drawable.roll_fuji_pro_400h_sample, true
        ),
        RollFilm(
            "kodak_tri_x_400", "Kodak Tri-X 400", R.drawable.roll_kodak_tri_x_400_image,
            R.raw.roll_kodak_tri_x_400_lut, false, 400, R.string.roll_kodak_tri_x_400_introduction,
            R.drawable.roll_kodak_tri_x_400_head, R.drawable.roll_kodak_tri_x_400_sample, true
        ),
    )

    /**
     * The same list on every call, so a position from indexOf addresses it directly.
     */
    fun getRolls(): List<RollFilm> = rolls

    /**
     * Every id the app passes comes from this catalogue (the stored selection defaults to
     * agfa_ultra50), so, like FrameRepository.findPresetById, an unknown id throws
     * NoSuchElementException.
     */
    fun getRollById(id: String): RollFilm = rolls.first { it.id == id }

    /** The roll's position in getRolls(), or -1 for an unknown id. */
    fun indexOf(id: String): Int = rolls.indexOfFirst { it.id == id }
}
