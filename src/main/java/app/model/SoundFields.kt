package app.model

/**
 * The fields of a sound that the lists, the favourites table and the preview share.
 */
interface SoundFields {
    var id: String
    var name: String
    var link: String
    var isPlaying: Boolean
    var isFavourite: Boolean
    var isError: Boolean
    /**
     * This is the only field that may be null.
     */
    var stateLoadSource: String?
}
