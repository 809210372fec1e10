package com.fenlavik.diary.storage.entity
