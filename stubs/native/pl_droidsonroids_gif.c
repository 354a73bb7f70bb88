/* Stand-in for the GIF library's native part: an empty library under the name the Application loads. */
void pl_droidsonroids_gif_stand_in(void) {}
