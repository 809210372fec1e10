package ru.fendavex.diary

import android.app.Application

class DiaryApp : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        private lateinit var app: DiaryApp

        @JvmStatic
        fun getInstance(): DiaryApp = app
    }
}
