package com.bellanix.agentliveapp.project.video.activity;

/**
 * A purchased course shown as a class: its resources as tabs of catalogues.
 */
public class MyCourseDetailActivity extends MyClassDetailActivity {
}
