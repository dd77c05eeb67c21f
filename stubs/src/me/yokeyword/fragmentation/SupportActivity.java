// Stand-in for Fragmentation (not served by the registry): the base activity, here a plain
// androidx AppCompatActivity.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
}
