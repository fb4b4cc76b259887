package dradelin.watchtv.playfilmes.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened through the shared click counter; the screen shows its manifest label.
 */
public class OnlineOflineActivity extends AppCompatActivity {
}
