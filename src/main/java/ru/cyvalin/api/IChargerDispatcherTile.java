package ru.cyvalin.api;

// Маркерный интерфейс для тайлов зарядных устройств
public interface IChargerDispatcherTile {
}
