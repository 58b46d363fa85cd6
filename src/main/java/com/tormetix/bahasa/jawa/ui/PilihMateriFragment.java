package com.tormetix.bahasa.jawa.ui;

import androidx.fragment.app.Fragment;

public class PilihMateriFragment extends Fragment {
}
